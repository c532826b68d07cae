/*
 * Agent search result that can be passed between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. Both lists must change together. IsPremiumPlus,
 * IsPremiumLegacy, IsPriority and IsReferralpro are not written, so they come back false after a
 * round trip.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;
import java.util.UUID;

public class SearchAgentModel implements Parcelable {

    /**
     * A Parcel carries no field names, only positions, so swapping two readString calls silently
     * exchanges their values, and a type mismatch shifts every later read.
     */
    protected SearchAgentModel(Parcel in) {
        Firstname = in.readString();
        Lastname = in.readString();
        Email = in.readString();
        Phone = in.readString();
        Domain = in.readString();
        WebsiteUrl = in.readString();
        WebsiteId = in.readInt();
        // Pairs with writeValue, which accepts null. A null UUID therefore comes back as null.
        UserId = (UUID) in.readValue(UUID.class.getClassLoader());
        OfficePhone = in.readString();
        LanguageCode = in.readString();
        Address = in.readString();
        City = in.readString();
        Province = in.readString();
        PostalCode = in.readString();
        CountryCode = in.readInt();
        Country = in.readString();
        Firm = in.readString();
        FirmId = (UUID) in.readValue(UUID.class.getClassLoader());
        // Booleans travel as one byte, and any nonzero byte is read as true.
        HideFirmFeed = in.readByte() != 0;
        Latitude = in.readDouble();
        Longitude = in.readDouble();
        IsPremium = in.readByte() != 0;
        IsGlobalElite = in.readByte() != 0;
        long tmpCreationDate = in.readLong();
        // -1 marks a null Date. A real timestamp of exactly -1 ms would also come back as null.
        CreationDate = tmpCreationDate != -1 ? new Date(tmpCreationDate) : null;
        long tmpLastActivityDate = in.readLong();
        LastActivityDate = tmpLastActivityDate != -1 ? new Date(tmpLastActivityDate) : null;
        ListingActiveCount = in.readInt();
        ListingSoldCount = in.readInt();
        ProfileImageUrl = in.readString();
        Biography = in.readString();
        AwardedReferrals = in.readInt();
        ListingComingSoonCount = in.readInt();
    }

    /**
     * The Parcelable framework uses this object to rebuild instances and to allocate typed arrays
     * of them.
     */
    public static final Creator<SearchAgentModel> CREATOR = new Creator<SearchAgentModel>() {
        @Override
        public SearchAgentModel createFromParcel(Parcel in) {
            return new SearchAgentModel(in);
        }

        @Override
        public SearchAgentModel[] newArray(int size) {
            return new SearchAgentModel[size];
        }
    };

    public String Firstname;
    public String Lastname;
    public String Email;
    public String Phone;
    public String Domain;
    public String WebsiteUrl;
    public int WebsiteId;
    public UUID UserId;
    public String OfficePhone;
    public String LanguageCode;


    public String Address;
    public String City;
    public String Province;
    public String PostalCode;
    public int CountryCode;
    public String Country;
    public String Firm;
    public UUID FirmId;
    public boolean HideFirmFeed;
    public double Latitude;
    public double Longitude;
    public boolean IsPremium;
    public boolean IsGlobalElite;
    public Date CreationDate;
    public Date LastActivityDate;
    public int ListingActiveCount;
    public int ListingSoldCount;

    public String ProfileImageUrl;
    public String Biography;
    public int AwardedReferrals;
    public int ListingComingSoonCount;




    /**
     * This flag and the three below are not parcelled.
     */
    public boolean IsPremiumPlus;

    public boolean IsPremiumLegacy;
    public boolean IsPriority;
    public boolean IsReferralpro;

    /**
     * Same joining rule as SearchAgentDetailModel.getName: for example, null Firstname and "Lee"
     * give "Lee".
     */
    public String getName(){
        String displayName = "";

        if(!TextUtils.isEmpty(Firstname))
            displayName += Firstname;

        if(!TextUtils.isEmpty(Lastname))
            displayName += (displayName.isEmpty() ? "" : " ") + Lastname;

        return displayName;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Firstname);
        parcel.writeString(Lastname);
        parcel.writeString(Email);
        parcel.writeString(Phone);
        parcel.writeString(Domain);
        parcel.writeString(WebsiteUrl);
        parcel.writeInt(WebsiteId);
        parcel.writeValue(UserId);
        parcel.writeString(OfficePhone);
        parcel.writeString(LanguageCode);
        parcel.writeString(Address);
        parcel.writeString(City);
        parcel.writeString(Province);
        parcel.writeString(PostalCode);
        parcel.writeInt(CountryCode);
        parcel.writeString(Country);
        parcel.writeString(Firm);
        parcel.writeValue(FirmId);
        parcel.writeByte((byte) (HideFirmFeed ? 1 : 0));
        parcel.writeDouble(Latitude);
        parcel.writeDouble(Longitude);
        parcel.writeByte((byte) (IsPremium ? 1 : 0));
        parcel.writeByte((byte) (IsGlobalElite ? 1 : 0));
        // Dates are written as epoch milliseconds, and null becomes -1.
        parcel.writeLong(CreationDate != null ? CreationDate.getTime() : -1);
        parcel.writeLong(LastActivityDate != null ? LastActivityDate.getTime() : -1);
        parcel.writeInt(ListingActiveCount);
        parcel.writeInt(ListingSoldCount);
        parcel.writeString(ProfileImageUrl);
        parcel.writeString(Biography);
        parcel.writeInt(AwardedReferrals);
        parcel.writeInt(ListingComingSoonCount);
    }
}
