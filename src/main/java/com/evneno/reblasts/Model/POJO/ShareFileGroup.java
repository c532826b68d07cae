/*
 * Holds a group identifier and name, lets them pass through a Parcel and lets them be copied with
 * clone. The Parcel constructor reads Id and then Name, the same order writeToParcel writes them.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ShareFileGroup implements Parcelable, Cloneable
{
    public UUID Id;

    public String Name;


    public ShareFileGroup()
    {
    }

    //region Parcelable related methods

    protected ShareFileGroup(Parcel in) {
        Id = (UUID) in.readValue(UUID.class.getClassLoader());
        Name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Id);
        dest.writeString(Name);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ShareFileGroup> CREATOR = new Parcelable.Creator<ShareFileGroup>() {
        @Override
        public ShareFileGroup createFromParcel(Parcel in) {
            return new ShareFileGroup(in);
        }

        @Override
        public ShareFileGroup[] newArray(int size) {
            return new ShareFileGroup[size];
        }
    };

    //endregion

    //region Clone methods

    protected Object clone() throws CloneNotSupportedException {
        try {
            // super.clone already copies both fields. Id is then replaced by an equal, newly
            // parsed UUID, and Name, an immutable string, is shared.
            ShareFileGroup shareFileGroup = (ShareFileGroup) super.clone();
            if(this.Id != null)
            {
                shareFileGroup.Id = UUID.fromString(this.Id.toString());
            }

            shareFileGroup.Name = this.Name;

            return shareFileGroup;
        } catch (CloneNotSupportedException e) {
            // Not reached while the class implements Cloneable; if it occurs, it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    //endregion
}
