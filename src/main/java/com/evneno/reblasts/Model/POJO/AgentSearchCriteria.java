/*
 * Holds agent search filters, turns them into a query string in parameters, compares two sets of
 * criteria field by field, and passes them between components as a Parcelable. The Parcel form
 * writes a presence byte before each nullable coordinate so that null survives the round trip.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import com.evneno.reblasts.Util.UtilHelper;

import java.util.Objects;

public class AgentSearchCriteria implements Parcelable {
    public String uniqueFirmName;
    public String uniqueGroupName;
    public String firmGroupName;
    public String type;
    public Double longitude;
    public Double latitude;
    public String location;

    public AgentSearchCriteria() {}

    /**
     * Firm and group names are added only when not blank, and coordinates only when both are set;
     * firmGroupName, type and location never appear. Example: firm "abc", latitude 1.5, longitude
     * 2.5 gives "FirmUniqueName=abc&Latitude=1.5&Longitude=2.5", then empty numbered pairs, then
     * "&Distance=100".
     */
    public String parameters() {
        String query = "";

        if (uniqueFirmName != null && !uniqueFirmName.trim().isEmpty()) {
            query += "FirmUniqueName=" + uniqueFirmName;
        }

        if (uniqueGroupName != null && !uniqueGroupName.trim().isEmpty()) {
            query += (query.isEmpty() ? "" : "&") + "GroupUniqueName=" + uniqueGroupName;
        }

        if (longitude != null && latitude != null) {
            query += ((query.isEmpty() ? "" : "&") + "Latitude=" + latitude.toString() + "&Longitude=" + longitude.toString());

            // Appends four empty numbered pairs, Latitude1= and Longitude1= through Latitude4= and
            // Longitude4=.
            for (int i = 1; i <= 4; i++) {
                query += "&Latitude" + i + "=";
                query += "&Longitude" + i + "=";
            }

            query += "&Distance=100";
        }

        // Returns null, not an empty string, when no filter applies, so callers must handle null.
        if (query == null || query.trim().isEmpty()) {
            query = null;
        }

        return query;
    }

    /**
     * Coordinates are compared with Objects.equals, so two nulls match, and the four name fields
     * with UtilHelper.compare; type is not compared. searchCriteria must not be null, since its
     * fields are read directly.
     */
    public boolean equals(AgentSearchCriteria searchCriteria) {
        if (!Objects.equals(searchCriteria.longitude, longitude)) {
            return false;
        }

        if (!Objects.equals(searchCriteria.latitude, latitude)) {
            return false;
        }

        if (!UtilHelper.compare(uniqueGroupName, searchCriteria.uniqueGroupName)) {
            return false;
        }

        if (!UtilHelper.compare(uniqueFirmName, searchCriteria.uniqueFirmName)) {
            return false;
        }

        if (!UtilHelper.compare(firmGroupName, searchCriteria.firmGroupName)) {
            return false;
        }

        if (!UtilHelper.compare(location, searchCriteria.location)) {
            return false;
        }

        return true;
    }

    protected AgentSearchCriteria(Parcel in) {
        uniqueFirmName = in.readString();
        uniqueGroupName = in.readString();
        firmGroupName = in.readString();
        type = in.readString();
        // A zero byte marks a null coordinate written by writeToParcel; otherwise the double
        // follows it.
        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }
        location = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueFirmName);
        dest.writeString(uniqueGroupName);
        dest.writeString(firmGroupName);
        dest.writeString(type);
        // Writes 0 for null, or 1 followed by the value, the layout the Parcel constructor reads
        // back; every field keeps the same order there.
        if (longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitude);
        }
        if (latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitude);
        }
        dest.writeString(location);
    }

    public static final Creator<AgentSearchCriteria> CREATOR = new Creator<AgentSearchCriteria>() {
        @Override
        public AgentSearchCriteria createFromParcel(Parcel in) {
            return new AgentSearchCriteria(in);
        }

        @Override
        public AgentSearchCriteria[] newArray(int size) {
            return new AgentSearchCriteria[size];
        }
    };
}
