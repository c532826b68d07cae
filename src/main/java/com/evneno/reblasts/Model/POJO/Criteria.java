/*
 * Holds a listing search's filters, sorting, record limit and four coordinate pairs as strings,
 * plus two boolean flags, so the search can be passed between Android components as a Parcelable
 * and compared. The Parcel constructor reads values in exactly the order writeToParcel writes
 * them: twenty strings, then the two flags as bytes. The copy constructor and equals work field by
 * field.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Criteria implements Parcelable {

    /**
     * OwnerGroupUniqueName has no declared default, so this constructor sets it to an empty
     * string. Every other field keeps its declared default.
     */
    public Criteria(){
        OwnerGroupUniqueName = "";
        BathroomsPlus = false;
        BedroomsPlus = false;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding, removing or reordering a
     * field on only one side shifts every later value into the wrong field.
     */
    protected Criteria(Parcel in) {
        OwnerGroupUniqueName = "";
        BathroomsPlus = false;
        BedroomsPlus = false;
        MLSGroupName = in.readString();
        SortBy = in.readString();
        SortDesc = in.readString();
        MaxListingAgeInDays = in.readString();
        PriceFrom = in.readString();
        PriceTo = in.readString();
        PropertyTypeId = in.readString();
        ShowForSaleSold = in.readString();
        Bedrooms = in.readString();
        Bathrooms = in.readString();
        RecordCount = in.readString();
        Longitude1 = in.readString();
        Latitude1 = in.readString();
        Longitude2 = in.readString();
        Latitude2 = in.readString();
        Longitude3 = in.readString();
        Latitude3 = in.readString();
        Longitude4 = in.readString();
        Latitude4 = in.readString();
        SearchType = in.readString();
        OwnerGroupUniqueName = in.readString();
        // Each flag was written as a byte of 1 or 0, so any non-zero byte reads back as true.
        BathroomsPlus = in.readByte() != 0;
        BedroomsPlus = in.readByte() != 0;

    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<Criteria> CREATOR = new Creator<Criteria>() {
        @Override
        public Criteria createFromParcel(Parcel in) {
            return new Criteria(in);
        }

        @Override
        public Criteria[] newArray(int size) {
            return new Criteria[size];
        }
    };

    /**
     * The string fields that equals compares all default to non-null values. equals calls equals
     * on this instance's copies, so they must stay non-null.
     */
    public String MLSGroupName = "";
    public String SortBy = "ListingLastModifiedDate";
    public String SortDesc = "1";
    public String MaxListingAgeInDays = "120";
    public String PriceFrom = "";
    public String PriceTo = "";
    public String PropertyTypeId = "";
    public String ShowForSaleSold = "0";
    public String Bedrooms = "";
    public String Bathrooms = "";
    public String RecordCount = "200";
    public String Longitude1 = "";
    public String Latitude1 = "";
    public String Longitude2 = "";
    public String Latitude2 = "";
    public String Longitude3 = "";
    public String Latitude3 = "";
    public String Longitude4 = "";
    public String Latitude4 = "";
    public String SearchType = "1";
    /**
     * Has no initializer here. The no-argument and Parcel constructors set it before anything else
     * reads it.
     */
    public String OwnerGroupUniqueName;
    public boolean BathroomsPlus = false;
    public boolean BedroomsPlus = false;

    /**
     * Copies each search field from criteria1 into a new instance. The values are immutable String
     * references and booleans, so the two objects can share them.
     */
    public Criteria(Criteria criteria1)
    {
        this.MLSGroupName = criteria1.MLSGroupName;
        this.SortBy = criteria1.SortBy;
        this.SortDesc = criteria1.SortDesc;
        this.MaxListingAgeInDays = criteria1.MaxListingAgeInDays;
        this.PriceFrom = criteria1.PriceFrom;
        this.PriceTo = criteria1.PriceTo;
        this.PropertyTypeId = criteria1.PropertyTypeId;
        this.ShowForSaleSold = criteria1.ShowForSaleSold;
        this.Bedrooms = criteria1.Bedrooms;
        this.Bathrooms = criteria1.Bathrooms;
        this.RecordCount = criteria1.RecordCount;
        this.Longitude1 = criteria1.Longitude1;
        this.Latitude1 = criteria1.Latitude1;
        this.Longitude2 = criteria1.Longitude2;
        this.Latitude2 = criteria1.Latitude2;
        this.Longitude3 = criteria1.Longitude3;
        this.Latitude3 = criteria1.Latitude3;
        this.Longitude4 = criteria1.Longitude4;
        this.Latitude4 = criteria1.Latitude4;
        this.SearchType = criteria1.SearchType;
        this.BathroomsPlus = criteria1.BathroomsPlus;
        this.BedroomsPlus = criteria1.BedroomsPlus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format that the Parcel constructor mirrors.
        parcel.writeString(MLSGroupName);
        parcel.writeString(SortBy);
        parcel.writeString(SortDesc);
        parcel.writeString(MaxListingAgeInDays);
        parcel.writeString(PriceFrom);
        parcel.writeString(PriceTo);
        parcel.writeString(PropertyTypeId);
        parcel.writeString(ShowForSaleSold);
        parcel.writeString(Bedrooms);
        parcel.writeString(Bathrooms);
        parcel.writeString(RecordCount);
        parcel.writeString(Longitude1);
        parcel.writeString(Latitude1);
        parcel.writeString(Longitude2);
        parcel.writeString(Latitude2);
        parcel.writeString(Longitude3);
        parcel.writeString(Latitude3);
        parcel.writeString(Longitude4);
        parcel.writeString(Latitude4);
        parcel.writeString(SearchType);
        parcel.writeString(OwnerGroupUniqueName);
        // Booleans go out as byte 1 for true and 0 for false.
        parcel.writeByte((byte) (BathroomsPlus ? 1 : 0));
        parcel.writeByte((byte) (BedroomsPlus ? 1 : 0));
    }

    @Override
    public boolean equals(Object obj) {
            // A null or non-Criteria argument fails instanceof and falls through to false.
            if(obj instanceof Criteria){
                Criteria c = (Criteria) obj;

                // OwnerGroupUniqueName is left out of the comparison, so two criteria that differ
                // only in it count as equal. Each string comparison dereferences this instance's
                // field, so those fields must be non-null.
                if ((this.PropertyTypeId.equals(c.PropertyTypeId)) &&
                        (this.Bathrooms.equals(c.Bathrooms)) &&
                        (this.BathroomsPlus == c.BathroomsPlus) &&
                        (this.Bedrooms.equals(c.Bedrooms)) &&
                        (this.BedroomsPlus == c.BedroomsPlus) &&
                        (this.PriceTo.equals(c.PriceTo)) &&
                        (this.PriceFrom.equals(c.PriceFrom)) &&
                        (this.MLSGroupName.equals(c.MLSGroupName)) &&
                        (this.MaxListingAgeInDays.equals(c.MaxListingAgeInDays))&&
                        (this.ShowForSaleSold.equals(c.ShowForSaleSold)) &&
                        (this.Latitude1.equals(c.Latitude1)) &&
                        (this.Latitude2.equals(c.Latitude2)) &&
                        (this.Latitude3.equals(c.Latitude3)) &&
                        (this.Latitude4.equals(c.Latitude4)) &&
                        (this.Longitude1.equals(c.Longitude1)) &&
                        (this.Longitude2.equals(c.Longitude2)) &&
                        (this.Longitude3.equals(c.Longitude3)) &&
                        (this.Longitude4.equals(c.Longitude4)) &&
                        (this.RecordCount.equals(c.RecordCount)) &&
                        (this.SearchType.equals(c.SearchType)) &&
                        (this.SortBy.equals(c.SortBy)) &&
                        (this.SortDesc.equals(c.SortDesc))
                )
                {
                    //Success! They match!
                    return true;
                }
            }


        return false;
    }

    /**
     * Hashes the same fields that equals compares, so equal instances share a hash code.
     */
    @Override
    public int hashCode() {
        // Arrays.hashCode boxes the two booleans and treats any null entry as 0, so it does not
        // fail on a null field.
        return Arrays.hashCode(new Object[]{
                PropertyTypeId, Bathrooms, BathroomsPlus, Bedrooms, BedroomsPlus,
                PriceTo, PriceFrom, MLSGroupName, MaxListingAgeInDays, ShowForSaleSold,
                Latitude1, Latitude2, Latitude3, Latitude4,
                Longitude1, Longitude2, Longitude3, Longitude4,
                RecordCount, SearchType, SortBy, SortDesc
        });
    }
}
