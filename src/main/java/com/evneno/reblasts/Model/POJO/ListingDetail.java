/*
 * Holds one listing's details as public fields, plus helpers that read those fields and derive
 * display values. isPublicPreMarketListing tests for a pre-market listing with no MLS group.
 * premarketDisplayString and isPremarketForSoldViewable both switch on MLSGroupType_2: the first
 * builds the "...-Only" label for the group, and the second decides which login types may see the
 * listing. getPublicPremarketTrucAddress builds a short City/State address. None of the helpers
 * change any field.
 */
package com.evneno.reblasts.Model.POJO;

import android.text.TextUtils;

import com.evneno.reblasts.Enum.Enums;

import java.util.UUID;

public class ListingDetail {
    public Enums.ListingStatuses Status;
    public String ListingID;
    public String MLSId;
    public String OwnerDomain;
    public String OwnerProfileImageUrl;
    public String OwnerFirm;
    public String MLSUrlFormatted;
    public int MLSPremarketIntervalHours;
    public int SFARMLSPremarketIntervalHours;
    public Enums.MarketStatuses MarketStatus;
    public boolean IsSFARUserAndListing;
    public boolean IsMLSUserAndListing;
    public int HoursToExpiry;
    /**
     * Drives both switches below, so it must be non-null before either helper is called, because a
     * Java switch on a null enum throws NullPointerException.
     */
    public Enums.MLSGroupType MLSGroupType_2;
    public String MLSGroupId;
    public ListingDetailImage[] ListingImages;
    public String Neighborhood;
    public String PropertyType;
    public float NumberOfBathrooms;
    public int NumberOfBedrooms;
    public String YearBuilt;
    public int InteriorSize;
    public int InteriorSizeUnit;
    public int DownPaymentUnit;
    public int TransactionType;
    public String DownPaymentAmount;
    public String ListingDate;
    public String ListingDateTime;
    public String ExpirationDate;
    public Enums.CompensationUnit CompensationUnit;
    public String CompensationAmount;
    public String CompensationCurrencyCode;
    public String CompensationCurrencyId;
    public String NeighborhoodCode;
    public int ListingId2;
    public float Price2;
    public float Latitude;
    public float Longitude;
    public boolean IsActive;
    public boolean DoPushToMLS;
    public boolean MLSPushSuccess;
    public int CountryId;
    public UUID CurrencyId;
    public boolean HideAddress;
    public String CompensationType;
    public String Price;
    public String PriceSuffix;
    public String Description;
    public String MLSUrl;
    public String MLSListingId;
    public String MLSListingLink;
    public String ListingType;
    public String State;
    public String StreetName;
    public String StreetDirection;
    public String Address1;
    public String FullAddress;
    public String StreetNumber;
    public String StreetSuffix;
    public String SuiteNumber;
    public String City;
    public String Postcode;
    public String VirtualTourAddress;
    public String ListingPushedToMLS;
    public boolean CanPushToMLS;


    public boolean isPublicPreMarketListing() {
        // TextUtils.isEmpty treats null and "" the same way, so a PreMarket listing whose
        // MLSGroupId is null or empty counts as public.
        return this.MarketStatus == Enums.MarketStatuses.PreMarket && TextUtils.isEmpty(this.MLSGroupId);
    }

    /**
     * Appends "Only" to a group prefix, so SFAR gives "SFAR-Only" and Undefined gives "MLS-Only".
     * A group type that has no case here, such as Miami, keeps the starting prefix and gives
     * "Pre-Market Only".
     */
    public String premarketDisplayString() {
        String prefix = "Pre-Market ";
        switch (this.MLSGroupType_2) {
            case Undefined:
                prefix = "MLS-";
                break;
            case EBRD:
                prefix = "bridgeMLS-";
                break;
            case SFAR:
                prefix = "SFAR-";
                break;
            case SDAR:
                prefix = "SDAR-";
                break;
            case ABOR:
                prefix = "ABOR-";
                break;
            case RIAR:
                prefix = "RIAR-";
                break;
            case BayEast:
                prefix = "BayEast-";
                break;
            case CCAR:
                prefix = "CCAR-";
                break;
            case BAREIS:
                prefix = "BAREIS-";
                break;
        }
        return prefix + "Only";
    }

    /**
     * EBRD and SFAR listings are each visible to both BRIDGE and SFAR logins. SDAR, Miami, RIAR,
     * CCAR and BayEast each match only their own login type. Undefined and any other group, such
     * as ABOR or BAREIS, return false.
     */
    public boolean isPremarketForSoldViewable(Enums.LoginType loginType) {
        switch (this.MLSGroupType_2) {
            case Undefined:
                return false;
            case EBRD:
                return loginType == Enums.LoginType.BRIDGE || loginType == Enums.LoginType.SFAR;
            case SFAR:
                return loginType == Enums.LoginType.SFAR || loginType == Enums.LoginType.BRIDGE;
            case SDAR:
                return loginType == Enums.LoginType.SDAR;
            case Miami:
                return loginType == Enums.LoginType.MIAMI;
            case RIAR:
                return loginType == Enums.LoginType.RIAR;
            case CCAR:
                return loginType == Enums.LoginType.CCAR;
            case BayEast:
                return loginType == Enums.LoginType.BAYEAST;
            default:
                return false;
        }
    }

    /**
     * Joins City and State with ", " and skips whichever is null or empty. City "X" and State "Y"
     * give "X, Y", only State "Y" gives "Y", and neither gives "".
     */
    public String getPublicPremarketTrucAddress() {
        String address = "";
        if (!TextUtils.isEmpty(City)) {
            address = City;
        }

        if (!TextUtils.isEmpty(State)) {
            // This check keeps a leading ", " off the result when City was empty.
            if (address.length() > 0) {
                address = address + ", " + State;
            } else {
                address = State;
            }
        }

        return address;
    }
}
