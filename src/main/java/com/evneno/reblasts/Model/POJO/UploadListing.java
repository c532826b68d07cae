/*
 * Holds one property listing's editable fields as public mutable state, with defaults filled in by
 * the no-argument constructor. isValid checks the required price and address fields in a fixed
 * order, and mapMarketStatuses derives the MLS status string from MarketStatus_2. compareTo checks
 * two listings field by field. The class is Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order and the same null markers. Any added field has to be
 * written and read at the same position in both.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.Trackable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Comparable is used raw, so compareTo accepts any Object, and an argument that is not an
 * UploadListing returns 1.
 */
public class UploadListing implements Comparable, Trackable, Parcelable {

    /**
     * Reads must follow writeToParcel field for field in the same order, since a Parcel has no
     * field names. Every field is parcelled, so none falls back to its field initializer. So
     * StreetNumber comes back as written, null included.
     */
    protected UploadListing(Parcel in) {
        ListingID = in.readString();
        // A zero presence byte means writeToParcel stored null and wrote no int, so nothing more
        // is read for this field.
        if (in.readByte() == 0) {
            ListingId2 = null;
        } else {
            ListingId2 = in.readInt();
        }
        // readValue needs the enum's class loader to rebuild the value that writeValue tagged with
        // its type, and a null written this way comes back as null.
        TransactionType = (Enums.ListingTransactionType) in.readValue(Enums.ListingTransactionType.class.getClassLoader());
        PropertyType = in.readString();
        Price = in.readString();
        CurrencyId = (UUID) in.readValue(UUID.class.getClassLoader());
        Address1 = in.readString();
        City = in.readString();
        State = in.readString();
        Postcode = in.readString();
        CountryId = in.readString();
        NumberOfBedrooms = in.readString();
        NumberOfBathrooms = in.readString();
        Neighborhood = in.readString();
        NeighborhoodCode = in.readString();
        SuiteNumber = in.readString();
        InteriorSize = in.readString();
        InteriorSizeUnit_2 = (Enums.InteriorSizeUnit) in.readValue(Enums.InteriorSizeUnit.class.getClassLoader());
        // Nullable Booleans use a three-state byte: 2 means null, 0 means false, and any other
        // value reads as true.
        byte tmpIsFeatured = in.readByte();
        IsFeatured = tmpIsFeatured == 2 ? null : tmpIsFeatured != 0;
        VirtualTourAddress = in.readString();
        Description = in.readString();
        GeoLatLng = in.readString();
        byte tmpIsActive = in.readByte();
        IsActive = tmpIsActive == 2 ? null : tmpIsActive != 0;
        FullAddress = in.readString();
        // Same presence-byte scheme as ListingId2: 0 means null, 1 is followed by the double.
        if (in.readByte() == 0) {
            CompensationAmount = null;
        } else {
            CompensationAmount = in.readDouble();
        }
        CompensationCurrencyId = (UUID) in.readValue(UUID.class.getClassLoader());
        Status = (Enums.ListingStatuses) in.readValue(Enums.ListingStatuses.class.getClassLoader());
        ListingDate = in.readString();
        ExpirationDate = in.readString();
        HideAddress = in.readString();
        MarketStatus_2 = (Enums.MarketStatus) in.readValue(Enums.MarketStatus.class.getClassLoader());
        MLSListingId = in.readString();
        MLSUrl = in.readString();
        MLSGroupId = (UUID) in.readValue(UUID.class.getClassLoader());
        if (in.readByte() == 0) {
            MLSGroupType = null;
        } else {
            MLSGroupType = in.readInt();
        }
        MLSListingLink = in.readString();
        if (in.readByte() == 0) {
            MLSPremarketIntervalHours = null;
        } else {
            MLSPremarketIntervalHours = in.readInt();
        }
        byte tmpMLSPushSuccess = in.readByte();
        MLSPushSuccess = tmpMLSPushSuccess == 2 ? null : tmpMLSPushSuccess != 0;
        MLSMarketStatus = in.readString();
        APN = in.readString();
        YearBuilt = in.readString();
        PriceSuffix = in.readString();
        CompensationType = in.readString();
        CityCode = in.readString();
        StreetNumber = in.readString();
        StreetDirection = in.readString();
        StreetName = in.readString();
        StreetSuffix = in.readString();
        County = in.readString();
        DoPushToMLS = in.readString();
        // These two Booleans go through writeValue and readValue rather than a marker byte, and
        // the type tag still lets null round-trip.
        CanPushToMLS = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ValidateSfarTaxFields = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The Parcelable machinery looks up this static CREATOR to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<UploadListing> CREATOR = new Creator<UploadListing>() {
        @Override
        public UploadListing createFromParcel(Parcel in) {
            return new UploadListing(in);
        }

        @Override
        public UploadListing[] newArray(int size) {
            // The returned array holds only nulls until the caller fills it.
            return new UploadListing[size];
        }
    };

    /**
     * Field initializers run before this body, so the assignments here replace them.
     * NumberOfBedrooms starts as "" and ends as "0", and StreetNumber through StreetSuffix go from
     * "" to null. CityCode and CanPushToMLS are not assigned here, so they keep "" and true.
     */
    public UploadListing() {
        super();
        ListingID = "0";
        ListingId2 = 0;
        CountryId = "";
        // A fresh listing gets this fixed currency rather than null, and compareTo counts
        // CurrencyId as significant.
        CurrencyId = UUID.fromString("1994DD50-57C4-11E3-9C0D-BD986188709B");
        Price = "";
        PriceSuffix = "";
        ExpirationDate = "";
        TransactionType = Enums.ListingTransactionType.Sale;
        Description = "";
        InteriorSize = "";
        InteriorSizeUnit_2 = Enums.InteriorSizeUnit.sqft;
        IsActive = true;
        IsFeatured = false;
        Neighborhood = "";
        PropertyType = "38";
        Status = Enums.ListingStatuses.Active;
        SuiteNumber = "";
        Address1 = "";
        City = "";
        State = "";
        Postcode = "";
        GeoLatLng = "";
        NumberOfBedrooms = "0";
        NumberOfBathrooms = "0";
        // HideAddress and DoPushToMLS store booleans as TRUE_STRING or FALSE_STRING. Starting
        // HideAddress at FALSE_STRING keeps isHideAddress from calling equals on null.
        HideAddress = FALSE_STRING;
        VirtualTourAddress = "";
        DoPushToMLS = FALSE_STRING;
        StreetNumber = null;
        StreetDirection = null;
        StreetName = null;
        StreetSuffix = null;
        APN = null;
        County = null;
        YearBuilt = "";
    }

    /**
     * True only when HideAddress equals TRUE_STRING exactly, case included. A null HideAddress
     * throws NullPointerException.
     */
    public Boolean isHideAddress() {

        return HideAddress.equals(TRUE_STRING);
    }

    /**
     * Same name as the getter but acts as its setter. A null argument throws NullPointerException
     * when it is unboxed.
     */
    public void isHideAddress(Boolean hideAddress) {

        HideAddress = hideAddress ? TRUE_STRING : FALSE_STRING;
    }

    public String ListingID;
    public String Description;
    public String GeoLatLng;
    public String FullAddress;
    public String ListingDate;
    public String ExpirationDate;
    public String Address1;
    public String Neighborhood;
    public String NeighborhoodCode;
    public String City;
    public String State;
    public String Postcode;
    /**
     * The default constructor overwrites this initializer with "0", and the Parcel constructor
     * replaces it with the parcelled value.
     */
    public String NumberOfBedrooms = "";
    public String NumberOfBathrooms = "";
    public String SuiteNumber;
    public String InteriorSize;
    public String PropertyType;
    public Enums.ListingTransactionType TransactionType;
    public Enums.ListingStatuses Status;
    public Integer ListingId2;
    public Boolean IsActive;
    public Boolean IsFeatured;
    public Double CompensationAmount;
    public String CompensationType;
    public UUID CompensationCurrencyId;
    public String HideAddress;

    /**
     * Static and not final, so every instance shares these values, and isHideAddress compares
     * against whatever they hold at call time.
     */
    public static String TRUE_STRING = "true";
    public static String FALSE_STRING = "false";

    public String CountryId;
    public UUID CurrencyId;
    public String Price;
    public String PriceSuffix;
    public String VirtualTourAddress;
    public Enums.InteriorSizeUnit InteriorSizeUnit_2;
    public Enums.MarketStatus MarketStatus_2;
    public String CityCode = "";
    /**
     * Both constructors assign these street fields, so the "" initializers never survive
     * construction.
     */
    public String StreetNumber = "";
    public String StreetDirection = "";
    public String StreetName = "";
    public String StreetSuffix = "";

    public String APN = null;
    public String County = null;

    public String YearBuilt;

    /**
     * Null by default and written with writeValue, so a null survives a parcel round trip.
     */
    public Boolean ValidateSfarTaxFields = null;

    /**
     * Joins the parts with single spaces, postcode first, and null parts print as "null". For
     * example, Postcode "12345", SuiteNumber "", Address1 "1 Main St", City "Town" and State "CA"
     * give "12345  1 Main St Town CA", with a double space where the suite is empty.
     */
    public String createFullAddressName() {

        return this.Postcode + " " + this.SuiteNumber + " " + this.Address1 + " " + this.City + " " + this.State;
    }

    /**
     * Returns the first failing check in the order price, address, city, state. For example, with
     * Price "" and City "" only failed_price is reported, and success comes back only when all
     * four are non-empty.
     */
    public Enums.ListingsSuccessFailedError isValid() {

        if (this.Price == null || this.Price.isEmpty()) return Enums.ListingsSuccessFailedError.failed_price;
        if (this.Address1 == null || this.Address1.isEmpty()) return Enums.ListingsSuccessFailedError.failed_address;
        if (this.City == null || this.City.isEmpty()) return Enums.ListingsSuccessFailedError.failed_city;
        if (this.State == null || this.State.isEmpty()) return Enums.ListingsSuccessFailedError.failed_state;

        return Enums.ListingsSuccessFailedError.success;
    }


    public String MLSListingId;

    public String MLSUrl;

    public UUID MLSGroupId;

    public Integer MLSGroupType;

    public String MLSListingLink;

    public Integer MLSPremarketIntervalHours;

    public Boolean MLSPushSuccess;

    public String MLSMarketStatus;

    /**
     * Defaults to true through its initializer, because neither the default constructor nor any
     * shown setter changes it.
     */
    public Boolean CanPushToMLS = true;

    public String DoPushToMLS;

    // Returns 0 as soon as a compared field differs, 1 otherwise.
    @Override
    public int compareTo(@NonNull Object o) {

        if (o instanceof UploadListing == false) return 1;

        UploadListing compare = (UploadListing) o;

        // Each check returns 0 at the first difference, so the remaining fields are not looked at.
        if (!equals(this.CountryId, compare.CountryId)) return 0;
        if (!equals(this.CurrencyId, compare.CurrencyId)) return 0;
        if (!equals(this.Description, compare.Description)) return 0;
        if (!equals(this.InteriorSize, compare.InteriorSize)) return 0;
        if (!equals(this.InteriorSizeUnit_2, compare.InteriorSizeUnit_2)) return 0;

        // IsActive is compared only when the other listing has a non-null Status other than Sold.
        // If compare.Status is Sold, differing IsActive values pass here, though Status itself is
        // still checked further down.
        if (compare.Status != null && !compare.Status.equals(Enums.ListingStatuses.Sold) && this.IsActive != compare.IsActive)
            return 0;
        if (this.MarketStatus_2 != compare.MarketStatus_2) return 0;

        // ExpirationDate counts only when both sides are non-empty, so a null or "" on either side
        // skips the check.
        if (!TextUtils.isEmpty(ExpirationDate) && !TextUtils.isEmpty(compare.ExpirationDate)) {

            if (!ExpirationDate.equals(compare.ExpirationDate)) return 0;
        }

        // MLSListingId uses the same rule and is compared only when both sides are non-empty.
        if (!TextUtils.isEmpty(MLSListingId) && !TextUtils.isEmpty(compare.MLSListingId)) {
            if (!MLSListingId.equals(compare.MLSListingId)) return 0;
        }
        if (!equals(Neighborhood, compare.Neighborhood)) return 0;
        if (!equals(NeighborhoodCode, compare.NeighborhoodCode)) return 0;
        if (!equals(Postcode, compare.Postcode)) return 0;
        if (!equals(PropertyType, compare.PropertyType)) return 0;
        if (this.Status != compare.Status) return 0;
        if (!equals(SuiteNumber, compare.SuiteNumber)) return 0;
        if (this.TransactionType != compare.TransactionType) return 0;
        if (!equals(Price, compare.Price)) return 0;

        // PriceSuffix is likewise ignored when either side is null or empty.
        if (!TextUtils.isEmpty(PriceSuffix) && !TextUtils.isEmpty(compare.PriceSuffix)) {
            if (!equals(PriceSuffix, compare.PriceSuffix)) return 0;
        }

        if (!equals(VirtualTourAddress, compare.VirtualTourAddress)) return 0;
        if (!equals(Address1, compare.Address1)) return 0;
        if (!equals(City, compare.City)) return 0;
        if (!equals(CityCode, compare.CityCode)) return 0;
        if (!equals(State, compare.State)) return 0;
        if (!equals(NumberOfBedrooms, compare.NumberOfBedrooms)) return 0;
        if (!equals(NumberOfBathrooms, compare.NumberOfBathrooms)) return 0;
        if (!equals(HideAddress, compare.HideAddress)) return 0;
        if (!equals(CompensationAmount, compare.CompensationAmount)) return 0;
        if (!equals(CompensationType, compare.CompensationType)) return 0;
        if (!equals(CompensationCurrencyId, compare.CompensationCurrencyId)) return 0;
        if (this.MarketStatus_2 != compare.MarketStatus_2) return 0;
        if (!equals(MLSMarketStatus, compare.MLSMarketStatus)) return 0;
        if (!equals(MLSUrl, compare.MLSUrl)) return 0;
        if (!equals(MLSGroupId, compare.MLSGroupId)) return 0;
        if (!equals(MLSGroupType, compare.MLSGroupType)) return 0;
        if (!equals(MLSListingLink, compare.MLSListingLink)) return 0;
        if (!equals(MLSPremarketIntervalHours, compare.MLSPremarketIntervalHours)) return 0;
        if (!equals(MLSPushSuccess, compare.MLSPushSuccess)) return 0;
        if (!equals(DoPushToMLS, compare.DoPushToMLS)) return 0;
        if (!equals(StreetNumber, compare.StreetNumber)) return 0;
        if (!equals(StreetName, compare.StreetName)) return 0;
        if (!equals(StreetDirection, compare.StreetDirection)) return 0;
        if (!equals(StreetSuffix, compare.StreetSuffix)) return 0;

        if (this.CanPushToMLS != compare.CanPushToMLS) return 0;

        // County, APN and YearBuilt are compared only when this listing's value is non-null. A
        // null here with a value on the other side passes, while a value here against null on the
        // other side returns 0.
        if (County != null && County.equals(compare.County) == false) return 0;

        if (APN != null && APN.equals(compare.APN) == false) return 0;

        if (YearBuilt != null && YearBuilt.equals(compare.YearBuilt) == false) return 0;

        // Reaching this line means none of the checked fields differed.
        return 1;
    }

    /**
     * Null-safe equality: two nulls are equal, exactly one null is unequal, and otherwise the
     * first object's equals decides.
     */
    private static boolean equals(Object o1, Object o2) {

        if (o1 == null || o2 == null) {

            boolean isEqual = o1 == o2;

            return isEqual;
        }

        return o1.equals(o2);
    }

    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {

        return new HashMap<>();
    }


    // Maps our market status to the MLS market status string
    public void mapMarketStatuses() {

        if (this.MarketStatus_2 == Enums.MarketStatus.PreMarket) {

            MLSMarketStatus = "premarket";
        } else if (this.MarketStatus_2 == Enums.MarketStatus.OnMarket) {

            MLSMarketStatus = "onmarket";
        }
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Each write here must line up with a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ListingID);
        // A presence byte comes first: 0 for null with no int after it, or 1 followed by the int.
        if (ListingId2 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ListingId2);
        }
        dest.writeValue(TransactionType);
        dest.writeString(PropertyType);
        dest.writeString(Price);
        dest.writeValue(CurrencyId);
        dest.writeString(Address1);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(Postcode);
        dest.writeString(CountryId);
        dest.writeString(NumberOfBedrooms);
        dest.writeString(NumberOfBathrooms);
        dest.writeString(Neighborhood);
        dest.writeString(NeighborhoodCode);
        dest.writeString(SuiteNumber);
        dest.writeString(InteriorSize);
        dest.writeValue(InteriorSizeUnit_2);
        // Byte 2 marks null, so the reader can tell it apart from false (0) and true (1).
        if (IsFeatured == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (IsFeatured ? 1 : 0));
        }
        dest.writeString(VirtualTourAddress);
        dest.writeString(Description);
        dest.writeString(GeoLatLng);
        if (IsActive == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (IsActive ? 1 : 0));
        }
        dest.writeString(FullAddress);
        if (CompensationAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(CompensationAmount);
        }
        dest.writeValue(CompensationCurrencyId);
        dest.writeValue(Status);
        dest.writeString(ListingDate);
        dest.writeString(ExpirationDate);
        dest.writeString(HideAddress);
        dest.writeValue(MarketStatus_2);
        dest.writeString(MLSListingId);
        dest.writeString(MLSUrl);
        dest.writeValue(MLSGroupId);
        if (MLSGroupType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(MLSGroupType);
        }
        dest.writeString(MLSListingLink);
        if (MLSPremarketIntervalHours == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(MLSPremarketIntervalHours);
        }
        if (MLSPushSuccess == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (MLSPushSuccess ? 1 : 0));
        }
        dest.writeString(MLSMarketStatus);
        dest.writeString(APN);
        dest.writeString(YearBuilt);
        dest.writeString(PriceSuffix);
        dest.writeString(CompensationType);
        dest.writeString(CityCode);
        dest.writeString(StreetNumber);
        dest.writeString(StreetDirection);
        dest.writeString(StreetName);
        dest.writeString(StreetSuffix);
        dest.writeString(County);
        dest.writeString(DoPushToMLS);
        // writeValue tags the value with its type, so these Booleans can be null without a
        // separate marker byte.
        dest.writeValue(CanPushToMLS);
        dest.writeValue(ValidateSfarTaxFields);
    }
}
