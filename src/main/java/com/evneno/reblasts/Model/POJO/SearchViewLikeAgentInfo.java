/*
 * Flat data holder for one user entry in a view or like list: identity, contact details, firm,
 * website, address, location and badge flags.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.UUID;

public class SearchViewLikeAgentInfo {

    public UUID UserId;
    public String Phone;
    public String OfficePhone;
    public String FirstName;
    public String LastName;
    public String FirmName;
    public String ProfilePictureUrl;

    /**
     * FirmId is a String here, while the agent models use UUID.
     */
    public String FirmId;
    public String DomainUrl;
    public int WebsiteId;
    public String Address;
    public String City;
    public String Province;
    public String PostalCode;
    public String Country;
    public boolean isDisabled;


    /**
     * Coordinates arrive as strings and must be parsed before any numeric use.
     */
    public String UserLatitude;
    public String UserLongitude;
    public boolean HideFirmFeed;
    public int Type;
    public boolean isProfessional;
    public String LastModifiedDate;
    public boolean HasProfileBadge;
    public boolean HasGlobalEliteBadge;


}
