/*
 * Holds the settings for a lead search: an optional location with a radius, a maximum age, a lead
 * type, a sort order, the selected firm groups, and paging through recordCount and skipCount. The
 * settings can be copied, reset wholly or in part through three reset methods, and passed between
 * Android components as a Parcelable. Field order in the parcel is fixed by writeToParcel and the
 * Parcel constructor together. isDifferent compares two criteria field by field and returns true
 * at the first field that differs.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import com.evneno.reblasts.Enum.Enums;

import java.util.ArrayList;
import java.util.List;

public class LeadsCriteria implements Parcelable {
    /**
     * The radius starts at this value, and setDefaultValues, setDefaultLocation and
     * setFilterDefaultValues each restore it; its unit is not fixed by this class.
     */
    public static final float DEFAULT_FILTER_DISTANCE = 100;

    public String locationName;

    /**
     * NaN marks "no location chosen"; isDifferent treats two NaN coordinates as equal, since NaN
     * != NaN in Java.
     */
    public double latitude = Double.NaN;
    public double longitude = Double.NaN;
    public float distance = DEFAULT_FILTER_DISTANCE;
    public List<Group> firmGroupList;

    // Search Leads Filter Preferences.
    public boolean includeAwardedClaimedReferrals = true;
    /**
     * -1 is the value after a bare new LeadsCriteria(); setDefaultValues replaces it with 3000.
     */
    public int maxAgeInDays = -1;
    public Enums.LeadType SearchLeadType;
    public Enums.LeadSortBy SearchSortBy;

    /**
     * recordCount is the page size and skipCount the offset. skipCount is copied and parceled, but
     * no reset method changes it and isDifferent does not compare it.
     */
    public int recordCount = 30;
    public int skipCount = 0;

    public LeadsCriteria(){

    }

    /**
     * Copies every field. The group list is a new ArrayList holding the same Group objects, so a
     * selection change on a Group shows in both copies. The source's firmGroupList must be
     * non-null, because addAll is called on it.
     */
    public LeadsCriteria(LeadsCriteria leadsCriteria) {
        locationName = leadsCriteria.locationName;
        latitude = leadsCriteria.latitude;
        longitude = leadsCriteria.longitude;
        distance = leadsCriteria.distance;
        includeAwardedClaimedReferrals = leadsCriteria.includeAwardedClaimedReferrals;
        maxAgeInDays = leadsCriteria.maxAgeInDays;
        SearchLeadType = leadsCriteria.SearchLeadType;
        SearchSortBy = leadsCriteria.SearchSortBy;
        firmGroupList = new ArrayList<>();
        firmGroupList.addAll(leadsCriteria.firmGroupList);
        recordCount = leadsCriteria.recordCount;
        skipCount = leadsCriteria.skipCount;
    }

    /**
     * Keeps the given list itself, not a copy, and setDefaultValues then marks every Group in it
     * as selected, which changes the caller's objects.
     */
    public LeadsCriteria(List<Group> firmGroupList) {
        this.firmGroupList = firmGroupList;
        setDefaultValues();
    }

    /**
     * Resets every search value except locationName and skipCount, and guarantees a non-null
     * firmGroupList with all groups selected.
     */
    public void setDefaultValues() {
        latitude = Double.NaN;
        longitude = Double.NaN;
        distance = DEFAULT_FILTER_DISTANCE;
        includeAwardedClaimedReferrals = true;
        // 3000 days here, unlike the -1 field initializer, so a reset criteria and a
        // bare-constructed one differ in isDifferent.
        maxAgeInDays = 3000;
        SearchLeadType = Enums.LeadType.All;
        SearchSortBy = Enums.LeadSortBy.Date;
        // be sure that this is not null
        if (firmGroupList != null) {
            for (Group group : firmGroupList) {
                group.isSelected = true;
            }
        } else {
            firmGroupList = new ArrayList<>();
        }

        recordCount = 30;
    }

    // Resets only the location related values
    public void setDefaultLocation() {
        latitude = Double.NaN;
        longitude = Double.NaN;
        distance = DEFAULT_FILTER_DISTANCE;
    }

    /**
     * Like setDefaultValues, but it leaves latitude, longitude, locationName, maxAgeInDays and
     * paging untouched, so a chosen location survives while distance returns to the default.
     */
    public void setFilterDefaultValues() {
        distance = DEFAULT_FILTER_DISTANCE;
        includeAwardedClaimedReferrals = true;
        SearchLeadType = Enums.LeadType.All;
        SearchSortBy = Enums.LeadSortBy.Date;
        // be sure that this is not null
        if (firmGroupList != null) {
            for (Group group : firmGroupList) {
                group.isSelected = true;
            }
        } else {
            firmGroupList = new ArrayList<>();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one must be
     * mirrored in the other, or every later field reads the wrong bytes.
     */
    protected LeadsCriteria(Parcel in) {
        locationName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readFloat();
        includeAwardedClaimedReferrals = in.readInt() != 0;
        maxAgeInDays = in.readInt();
        int tmpSearchLeadType = in.readInt();
        // -1 stands for null and any other value is an enum ordinal, so reordering LeadType or
        // LeadSortBy constants changes what an earlier parceled value restores to.
        SearchLeadType = tmpSearchLeadType == -1 ? null : Enums.LeadType.values()[tmpSearchLeadType];
        int tmpSearchSortBy = in.readInt();
        SearchSortBy = tmpSearchSortBy == -1 ? null : Enums.LeadSortBy.values()[tmpSearchSortBy];
        firmGroupList = new ArrayList<>();
        // Groups are read into a fresh list, using Group's class loader.
        in.readList(firmGroupList, Group.class.getClassLoader());
        recordCount = in.readInt();
        skipCount = in.readInt();
    }

    public static final Creator<LeadsCriteria> CREATOR = new Creator<LeadsCriteria>() {
        @Override
        public LeadsCriteria createFromParcel(Parcel in) {
            return new LeadsCriteria(in);
        }

        @Override
        public LeadsCriteria[] newArray(int size) {
            return new LeadsCriteria[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(locationName);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeFloat(distance);
        parcel.writeInt(includeAwardedClaimedReferrals ? 1 : 0);
        parcel.writeInt(maxAgeInDays);
        // Ordinal of the enum, or -1 for null, which matches the decoding in the Parcel
        // constructor.
        parcel.writeInt(SearchLeadType == null ? -1 : SearchLeadType.ordinal());
        parcel.writeInt(SearchSortBy == null ? -1 : SearchSortBy.ordinal());
        parcel.writeList(firmGroupList);
        parcel.writeInt(recordCount);
        parcel.writeInt(skipCount);
    }

    /**
     * A non-LeadsCriteria argument gives false, not true. Both objects need non-null
     * SearchLeadType and SearchSortBy, since getValue is called on them. The method returns false
     * only when every compared field matches.
     */
    public boolean isDifferent(Object o) {
        if (!(o instanceof LeadsCriteria))
            return false;

        LeadsCriteria oc = (LeadsCriteria) o;

        // Location Name.
        if (locationName != null && oc.locationName != null) {
            // Two null names count as equal; one null and one non-null name count as different.
            if (!locationName.equals(oc.locationName))
                return true;
        } else if (locationName == null && oc.locationName != null)
            return true;
        else if (locationName != null && oc.locationName == null)
            return true;

        // Latitude
        if (latitude != oc.latitude && !(Double.isNaN(latitude) && Double.isNaN(oc.latitude)))
            return true;

        // Longitude.
        if (longitude != oc.longitude && !(Double.isNaN(longitude) && Double.isNaN(oc.longitude)))
            return true;

        // Distance.
        if (distance != oc.distance)
            return true;

        if (includeAwardedClaimedReferrals != oc.includeAwardedClaimedReferrals)
            return true;

        if(maxAgeInDays != oc.maxAgeInDays)
            return true;

        if(SearchLeadType.getValue() != oc.SearchLeadType.getValue())
            return true;

        if(SearchSortBy.getValue() != oc.SearchSortBy.getValue())
            return true;

        if(recordCount != oc.recordCount)
            return true;

        // A null list on either side counts as different, even when both lists are null, and so do
        // lists of different sizes.
        if (firmGroupList == null || oc.firmGroupList == null || firmGroupList.size() != oc.firmGroupList.size())
            return true;

        // Groups
        for (int i = 0; i < firmGroupList.size(); i++) {
            // Groups are matched by position, and only isSelected is compared: both selected or
            // both unselected passes, and any mix returns true. Example: [true,false] against
            // [true,true] differs at index 1.
            if ((firmGroupList.get(i).isSelected && oc.firmGroupList.get(i).isSelected)
                    || (!firmGroupList.get(i).isSelected && !oc.firmGroupList.get(i).isSelected)) {
            } else
                return true;
        }

        return false;
    }
}
