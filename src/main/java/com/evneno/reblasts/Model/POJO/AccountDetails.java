/*
 * Serializable account profile with firm, contact, location and website fields; OfficeDetails
 * starts as a new object rather than null.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.UUID;

public class AccountDetails implements Serializable {
    public String Domain;
    public String Email;
    public String FirmName;
    public String Firm;
    public UUID FirmId;
    public String FirstName;
    public String LastName;
    public String Phone;
    public String City;
    public String Province;
    public String Country;
    public int WebsiteId;
    public String WebsiteUrl;
    public UUID UserId;
    public OfficeDetails OfficeDetails = new OfficeDetails();

    /**
     * Adds a space only when both names are present: "Ann" and "Lee" give "Ann Lee", a missing
     * first name gives "Lee", and neither gives an empty string.
     */
    public String name() {
        String name = "";

        if (FirstName != null && !FirstName.isEmpty()) {
            name += FirstName;
        }

        if (LastName != null && !LastName.isEmpty()) {
            name += ((name.isEmpty() ? "" : " ") + LastName);
        }

        return name;
    }
}
