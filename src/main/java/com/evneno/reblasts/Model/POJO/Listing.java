/*
 * Represents one property listing, with price, address, bed and bath, size, agent and MLS group
 * fields. Each display method builds a text from a few fields and skips empty parts and zero
 * values. The status helpers derive a state from MarketStatus, MLSGroupType, IsSold and
 * ListingTransactionType. A listing can cross Android component boundaries as a Parcelable that
 * carries a subset of its fields, or through Java serialization. compareTo orders listings by
 * position, address and agent names.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Util.UtilHelper;

import java.io.Serializable;
import java.net.URL;
import java.util.UUID;

public class Listing implements Serializable, Parcelable, Comparable<Listing> {
    public String Address;
    public String City;
    public String Country;
    public String State;
    public String CurrencyCode;
    public int Bedrooms;
    public float Bathrooms;
    public float Price;
    public String FormattedPrice;
    public URL SeoUrl;
    public String UniqueKey;
    public int ListingId;
    public int SuiteNumber;
    public boolean HideAddress;
    public String AgentFirsrtName;
    public String AgentLastName;
    public int AgentVisited;
    public float InteriorSize;
    public Enums.InteriorSizeUnit InteriorSizeUnit;
    public boolean IsActive;
    public boolean IsFeatured;
    public float Latitude;
    public float Longitude;
    public boolean IsSold;
    public Enums.ListingTransactionType ListingTransactionType;
    public int ListingType;
    public String MLSGroupId;
    public Enums.MLSGroupType MLSGroupType;
    public String MLSListingId;
    public int MLSPremarketIntervalHours;
    public Enums.MarketStatuses MarketStatus;
    public String OwnerId;
    public boolean ShareableWithPublic;
    public int HoursToExpiry;
    public String PriceSuffix;
    public String ExpirationDate;
    public String ListingPushedToMLS;
    public ListingImg[] Images;
    public String VirtualTourAddress;

    /**
     * True only when MarketStatus is PreMarket, MLSGroupId is empty or parses to
     * UtilHelper.getZeroUUID(), and MLSGroupType is null or Undefined.
     */
    public boolean isPublicPreMarketListing() {
        boolean isPublic = TextUtils.isEmpty(MLSGroupId);
        if (!isPublic) {
            // An MLSGroupId that is not a UUID string is caught here and printed, and isPublic
            // stays false.
            try {
                UUID uuid = UUID.fromString(MLSGroupId);
                isPublic = uuid.equals(UtilHelper.getZeroUUID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean isPremarket = MarketStatus == Enums.MarketStatuses.PreMarket;
        // A null MLSGroupType skips this check, so it cannot make the listing non-public.
        if (MLSGroupType != null)
            isPublic = isPublic && MLSGroupType == Enums.MLSGroupType.Undefined;

        return isPremarket && isPublic;
    }

    public String getFormattedListingPrice() {
        // Uses FormattedPrice when it is present; otherwise the raw float becomes text by
        // concatenation, e.g. Price 450000 gives "450000.0".
        StringBuilder price = new StringBuilder(TextUtils.isEmpty(FormattedPrice) ? "" + Price : FormattedPrice);
        // The literal text "null" is skipped, as are empty and null codes; e.g. "$450,000" with
        // "USD" gives "$450,000 USD".
        if (!TextUtils.isEmpty(CurrencyCode) && !CurrencyCode.equalsIgnoreCase("null")) {
            price.append(" ").append(CurrencyCode);
        }
        return price.toString();
    }

    public Enums.DisplayListingStatus displayListingStatus() {

        // The checks run in order and later ones overwrite earlier ones, so Sold or Leased wins
        // over Premarket, which wins over Active; Active is also the result when nothing matches.
        Enums.DisplayListingStatus displayListingStatus = Enums.DisplayListingStatus.Active;

        if (IsActive)
            displayListingStatus = Enums.DisplayListingStatus.Active;
        // A null MLSGroupType passes this not-Undefined test, whereas isPublicPreMarketListing
        // lets a null type count as public.
        if (MLSGroupType != Enums.MLSGroupType.Undefined && MarketStatus == Enums.MarketStatuses.PreMarket)
            displayListingStatus = Enums.DisplayListingStatus.Premarket;

        // A sold listing whose transaction type is neither Sale nor Lease keeps its earlier
        // status.
        if (IsSold) {
            if (ListingTransactionType == com.evneno.reblasts.Enum.Enums.ListingTransactionType.Sale)
                displayListingStatus = Enums.DisplayListingStatus.Sold;
            else if (ListingTransactionType == com.evneno.reblasts.Enum.Enums.ListingTransactionType.Lease)
                displayListingStatus = Enums.DisplayListingStatus.Leased;
        }
        return displayListingStatus;
    }

    public String displayListingCountryState() {

        String listingCountryState = "";

        // Builds "City, State, Country" from the non-empty parts; e.g. City " Austin ", State "TX"
        // and Country "USA" give "Austin, TX, USA".
        if (!TextUtils.isEmpty(City))
            listingCountryState = City.trim();

        // State and Country are appended untrimmed after a separator, but trimmed when they start
        // the text.
        if (!listingCountryState.isEmpty() && (State != null && !State.isEmpty())) {
            listingCountryState = listingCountryState + ", " + State;
        } else if (State != null && !State.isEmpty())
            listingCountryState = State.trim();

        if (!listingCountryState.isEmpty() && (Country != null && !Country.isEmpty())) {
            listingCountryState = listingCountryState + ", " + Country;
        } else if (Country != null && !Country.isEmpty())
            listingCountryState = Country.trim();

        return listingCountryState;
    }

    public String displayStreetAddress() {
        String listingStreetAddress = "";

        // The suite number as text is never empty, so only a suite of 0 counts as "no suite".
        String SuiteText = "" + SuiteNumber;
        if (!TextUtils.isEmpty(SuiteText) && !SuiteText.equalsIgnoreCase("0"))
            listingStreetAddress = String.valueOf(SuiteNumber).trim();

        // Suite 12 with Address "Main St" gives "12 - Main St"; suite 0 gives just "Main St".
        if (!listingStreetAddress.isEmpty() && !TextUtils.isEmpty(Address))
            listingStreetAddress = listingStreetAddress + " - " + Address;
        else if (!TextUtils.isEmpty(Address))
            listingStreetAddress = Address.trim();

        return listingStreetAddress;
    }

    /**
     * Follows the same pattern as displayListingCountryState with the suite number in front: suite
     * 12, City "Austin" and State "TX" give "12, Austin, TX".
     */
    public String displayListingSuiteCountryState() {
        String listingSuiteCountryState = "";

        String SuiteText = "" + SuiteNumber;
        if (!TextUtils.isEmpty(SuiteText) && !SuiteText.equalsIgnoreCase("0"))
            listingSuiteCountryState = String.valueOf(SuiteNumber).trim();

        if (!listingSuiteCountryState.isEmpty() && !TextUtils.isEmpty(City))
            listingSuiteCountryState = listingSuiteCountryState + ", " + City;
        else if (!TextUtils.isEmpty(City))
            listingSuiteCountryState = City.trim();


        if (!listingSuiteCountryState.isEmpty() && (State != null && !State.isEmpty()))
            listingSuiteCountryState = listingSuiteCountryState + ", " + State;
        else if (State != null && !State.isEmpty())
            listingSuiteCountryState = State.trim();

        if (!listingSuiteCountryState.isEmpty() && (Country != null && !Country.isEmpty()))
            listingSuiteCountryState = listingSuiteCountryState + ", " + Country;
        else if (Country != null && !Country.isEmpty())
            listingSuiteCountryState = Country.trim();

        return listingSuiteCountryState;
    }

    public String displayAgentName() {
        String listingAgentName = "";
        if (AgentFirsrtName != null && !AgentFirsrtName.isEmpty())
            listingAgentName = AgentFirsrtName.trim();

        // Joins the trimmed first name, a space and the last name; a name given alone is returned
        // trimmed.
        if (!listingAgentName.isEmpty() && (AgentLastName != null && !AgentLastName.isEmpty()))
            listingAgentName = listingAgentName + " " + AgentLastName;
        else if (AgentLastName != null && !AgentLastName.isEmpty())
            listingAgentName = AgentLastName.trim();

        return listingAgentName;
    }

    public String displayBedBathCount() {
        String BedBathCount = "";

        // Zero bedrooms are left out rather than shown as "0 Bed".
        String bedsString = "" + Bedrooms;
        if (!TextUtils.isEmpty(bedsString) && !bedsString.equalsIgnoreCase("0"))
            BedBathCount = bedsString + " Bed";

        // Both "0" and "0.0" count as zero bathrooms and are left out. Bath text "2.5" with 3
        // bedrooms gives "3 Bed | 2.5 Bath", and with 0 bedrooms gives "2.5 Bath".
        String bathsString = UtilHelper.doubleAsTruncatedString(Bathrooms);
        if (!BedBathCount.isEmpty() && (!bathsString.isEmpty() && !bathsString.equalsIgnoreCase("0") && !bathsString.equalsIgnoreCase("0.0")))
            BedBathCount = BedBathCount + " | " + bathsString + " Bath";
        else if (!bathsString.isEmpty() && (!bathsString.equalsIgnoreCase("0") && !bathsString.equalsIgnoreCase("0.0")))
            BedBathCount = bathsString + " Bath";

        return BedBathCount;
    }

    public String displayMLSName() {
        String name = "MLS";

        // MLSGroupType must be non-null, because a switch on a null enum throws
        // NullPointerException. Types without a case, Undefined included, give "MLS".
        switch (MLSGroupType) {
            case SFAR:
                name = "SFAR";
                break;
            case SDAR:
                name = "SDAR";
                break;
            case Miami:
                name = "MIAMI";
                break;
            case ABOR:
                name = "ABOR";
                break;
            case EBRD:
                name = "EBRD";
                break;
            case RIAR:
                name = "RIAR";
                break;
        }

        return name;
    }

    public String premarketDisplayString() {
        String mls = "Pre-Market ";
        // Also needs a non-null MLSGroupType. EBRD shows as "bridgeMLS-Only" and Undefined as
        // "MLS-Only"; types without a case, such as Miami, show as "Pre-Market Only".
        switch (MLSGroupType) {
            case Undefined:
                mls = "MLS-";
                break;
            case SFAR:
                mls = "SFAR-";
                break;
            case SDAR:
                mls = "SDAR-";
                break;
            case ABOR:
                mls = "ABOR-";
                break;
            case EBRD:
                mls = "bridgeMLS-";
                break;
            case RIAR:
                mls = "RIAR-";
                break;
            case BayEast:
                mls = "BayEast-";
                break;
            case CCAR:
                mls = "CCAR-";
                break;
            case BAREIS:
                mls = "BAREIS-";
                break;
        }

        return mls + "Only";
    }

    public String displayAreaText() {
        String areaText = "";

        // A zero size, as "0" or "0.0", gives an empty string; any other size gives the number
        // text followed by the unit, such as " sqft".
        areaText = areaText + UtilHelper.doubleAsTruncatedString(InteriorSize).trim();

        if (!TextUtils.isEmpty(areaText) && !areaText.equalsIgnoreCase("0") && !areaText.equalsIgnoreCase("0.0")) {
            // A null InteriorSizeUnit throws here when the size is non-zero; a unit without a case
            // leaves the bare number.
            switch (InteriorSizeUnit) {
                case sqm:
                    areaText = areaText + " sqm";
                    break;
                case sqft:
                    areaText = areaText + " sqft";
                    break;
                case acres:
                    areaText = areaText + " acres";
                    break;
            }
        } else
            areaText = "";

        return areaText;
    }

    /**
     * Sets only ListingId and leaves every other field at its Java default. Methods that switch on
     * MLSGroupType therefore throw until that field is set.
     */
    public Listing(int listingId) {
        this.ListingId = listingId;
    }

    /**
     * Must read in exactly the order writeToParcel writes, where SuiteNumber and HideAddress come
     * last rather than where they are declared. HoursToExpiry, PriceSuffix, ExpirationDate,
     * ListingPushedToMLS, Images and VirtualTourAddress are not parceled and come back as null or
     * zero.
     */
    protected Listing(Parcel in) {
        Address = in.readString();
        City = in.readString();
        Country = in.readString();
        State = in.readString();
        CurrencyCode = in.readString();
        Bedrooms = in.readInt();
        Bathrooms = in.readFloat();
        Price = in.readFloat();
        FormattedPrice = in.readString();
        // SeoUrl and the enum fields go through readValue and writeValue, so a null in any of them
        // survives the round trip.
        SeoUrl = (URL) in.readValue(URL.class.getClassLoader());
        UniqueKey = in.readString();
        ListingId = in.readInt();
        AgentFirsrtName = in.readString();
        AgentLastName = in.readString();
        AgentVisited = in.readInt();
        InteriorSize = in.readFloat();
        InteriorSizeUnit = (Enums.InteriorSizeUnit) in.readValue(Enums.InteriorSizeUnit.class.getClassLoader());
        // Each boolean travels as one byte, 1 for true and 0 for false.
        IsActive = in.readByte() != 0;
        IsFeatured = in.readByte() != 0;
        Latitude = in.readFloat();
        Longitude = in.readFloat();
        IsSold = in.readByte() != 0;
        ListingTransactionType = (com.evneno.reblasts.Enum.Enums.ListingTransactionType) in.readValue(com.evneno.reblasts.Enum.Enums.ListingTransactionType.class.getClassLoader());
        ListingType = in.readInt();
        MLSGroupId = in.readString();
        MLSGroupType = (com.evneno.reblasts.Enum.Enums.MLSGroupType) in.readValue(com.evneno.reblasts.Enum.Enums.MLSGroupType.class.getClassLoader());
        MLSListingId = in.readString();
        MLSPremarketIntervalHours = in.readInt();
        MarketStatus = (com.evneno.reblasts.Enum.Enums.MarketStatuses) in.readValue(com.evneno.reblasts.Enum.Enums.MarketStatuses.class.getClassLoader());
        OwnerId = in.readString();
        ShareableWithPublic = in.readByte() != 0;
        SuiteNumber = in.readInt();
        HideAddress = in.readByte() != 0;
    }

    public static final Creator<Listing> CREATOR = new Creator<Listing>() {
        @Override
        public Listing createFromParcel(Parcel in) {
            return new Listing(in);
        }

        @Override
        public Listing[] newArray(int size) {
            return new Listing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Address);
        parcel.writeString(City);
        parcel.writeString(Country);
        parcel.writeString(State);
        parcel.writeString(CurrencyCode);
        parcel.writeInt(Bedrooms);
        parcel.writeFloat(Bathrooms);
        parcel.writeFloat(Price);
        parcel.writeString(FormattedPrice);
        parcel.writeValue(SeoUrl);
        parcel.writeString(UniqueKey);
        parcel.writeInt(ListingId);
        parcel.writeString(AgentFirsrtName);
        parcel.writeString(AgentLastName);
        parcel.writeInt(AgentVisited);
        parcel.writeFloat(InteriorSize);
        parcel.writeValue(InteriorSizeUnit);
        parcel.writeByte((byte) (IsActive ? 1 : 0));
        parcel.writeByte((byte) (IsFeatured ? 1 : 0));
        parcel.writeFloat(Latitude);
        parcel.writeFloat(Longitude);
        parcel.writeByte((byte) (IsSold ? 1 : 0));
        parcel.writeValue(ListingTransactionType);
        parcel.writeInt(ListingType);
        parcel.writeString(MLSGroupId);
        parcel.writeValue(MLSGroupType);
        parcel.writeString(MLSListingId);
        parcel.writeInt(MLSPremarketIntervalHours);
        parcel.writeValue(MarketStatus);
        parcel.writeString(OwnerId);
        parcel.writeByte((byte) (ShareableWithPublic ? 1 : 0));
        parcel.writeInt(SuiteNumber);
        parcel.writeByte((byte) (HideAddress ? 1 : 0));
    }

    /**
     * Orders by latitude, longitude, address, then agent first and last names. Returns 0 only
     * when all of them match. Null text sorts before any other text.
     */
    @Override
    public int compareTo(@NonNull Listing listing) {

        // Float.compare gives a total order, with NaN above every number, so the result stays
        // consistent where < and == on floats would not.
        int result = Float.compare(this.Latitude, listing.Latitude);
        if (result == 0) result = Float.compare(this.Longitude, listing.Longitude);
        if (result == 0) result = compareText(this.Address, listing.Address);
        if (result == 0) result = compareText(this.AgentFirsrtName, listing.AgentFirsrtName);
        if (result == 0) result = compareText(this.AgentLastName, listing.AgentLastName);
        return result;
    }

    /**
     * Nulls come first; otherwise String.compareTo decides, which is case-sensitive and compares
     * UTF-16 code units.
     */
    private static int compareText(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        return b == null ? 1 : a.compareTo(b);
    }
}
