/*
 * Holds a user's identifiers and account types, firm details, social link and token validity
 * flags, optional coordinates, access and refresh tokens with expiry dates, and an office phone.
 */
package com.evneno.reblasts.Model.POJO;

public class PrimaryUser {
    public String UserId;
    public String FirmId;
    public String ExternalAccountId;
    public int ClientType;
    public int ExternalAccountType;
    public String LastActivityDate;
    public String FirmName;
    public String FirmUniqueName;

    public Boolean IsLinkedInTokenValid;
    public Boolean IsFacebookTokenValid;
    /**
     * Unlike the validity flags above it, this value is held as a String.
     */
    public String HasLinkedIn;

    public Double UserLatitude;
    public Double UserLongitude;

    public String DocuSignAccessToken;
    public String DocuSignAccessTokenExpiryDate;
    public String DocuSignRefreshToken;
    public String DocuSignRefreshTokenExpiryDate;

    public String OfficePhone;


}
