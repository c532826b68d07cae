/*
 * Parcelable pair of a missed-reblast count and the feed id it belongs to. writeToParcel writes
 * the count as an int and then the id as a string, and the protected constructor reads them back
 * in that order when CREATOR rebuilds an instance.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

public class MissedRebast implements Parcelable {

    public static final Creator<MissedRebast> CREATOR = new Creator<MissedRebast>() {
        @Override
        public MissedRebast createFromParcel(Parcel in) {
            return new MissedRebast(in);
        }

        @Override
        public MissedRebast[] newArray(int size) {
            return new MissedRebast[size];
        }
    };

    public int MissedReblastCount;
    public String FeedId;

    /**
     * The read order must mirror writeToParcel, with the int count first and then the feed id
     * string. Swapping the two would misread both values.
     */
    protected MissedRebast(Parcel in) {
        MissedReblastCount = in.readInt();
        FeedId = in.readString();
    }

    public MissedRebast(int missedReblastCount, String feedId) {
        MissedReblastCount = missedReblastCount;
        FeedId = feedId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MissedReblastCount);
        dest.writeString(FeedId);
    }
}
