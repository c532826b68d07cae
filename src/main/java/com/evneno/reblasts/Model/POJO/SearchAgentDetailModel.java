/*
 * Data holder for an agent's detailed profile, with getName joining the first and last name for
 * display.
 */
package com.evneno.reblasts.Model.POJO;

import android.text.TextUtils;

import java.util.UUID;

public class SearchAgentDetailModel {

    public UUID UserId;
    public String Firstname;
    public String Lastname;
    public String Phone;
    public String Email;
    public UUID FirmId;
    public String Firm;
    public String Address;
    public String City;
    public String Province;
    public String PostalCode;
    public String Country;

    public String ProfileImageUrl;
    public int AwardedReferrals;
    public int ListingActiveCount;
    public int ListingSoldCount;
    public int ListingComingSoonCount;
    public int CountryCode;
    public int WebsiteId;
    public String Domain;
    public String OfficePhone;
    public String Biography;
    public String Experience;
    public String WebsiteUrl;
    public String LanguageCode;
    public int StartedIn;

    public EnhancedAgentProfile EnhancedProfile;

    public boolean IsPremiumPlus;
    public boolean IsGlobalElite;
    public boolean IsPremium;

    /**
     * Empty parts are skipped and the space is added only when both parts are present. For
     * example, "Ann" with a null Lastname gives "Ann", and both empty gives "".
     */
    public String getName(){
        String displayName = "";

        if(!TextUtils.isEmpty(Firstname))
            displayName += Firstname;

        if(!TextUtils.isEmpty(Lastname))
            displayName += (displayName.isEmpty() ? "" : " ") + Lastname;

        return displayName;
    }

    /**
     * Dates are kept as raw strings here, unlike SearchAgentModel, which holds them as Date.
     */
    public String CreationDate;
    public String LastActivityDate;
    public double Latitude, Longitude;
    public boolean HideFirmFeed;
}
