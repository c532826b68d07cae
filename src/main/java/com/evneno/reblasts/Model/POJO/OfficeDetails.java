/*
 * Holds an office's contact details and builds a one-line address from the street, city and state.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;

public class OfficeDetails implements Serializable {
    public String Name;
    public String Address;
    public String City;
    public String State;
    public String PostCode;
    public String Telephone;
    public int CountryId;

    public String formattedAddress() {
        // Combine the properties together to get a formatted address
        String formattedAddress = appendProperty(Address, "");
        // Empty parts are skipped. With Address "A", an empty City and State "C", the result is
        // "A, C". When all three are empty, the result is an empty string.
        formattedAddress = appendProperty(City, formattedAddress);
        formattedAddress = appendProperty(State, formattedAddress);

        return formattedAddress;
    }

    /**
     * Returns formattedString unchanged for a null or empty source. Otherwise it joins source on
     * with a comma and space, or starts the string when it is still empty.
     */
    private String appendProperty(String source, String formattedString) {
        if (source == null || source.isEmpty()) {
            return formattedString;
        }
        if (formattedString != null && !formattedString.isEmpty()) {
            formattedString += ", " + source;
        } else {
            formattedString = source;
        }

        return formattedString;
    }
}
