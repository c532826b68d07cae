/*
 * Holds one filter category: an identifier, a display name, a selection flag and an ordering
 * number. compare checks all four fields for equality and handles null on either side; ShareFile
 * uses it after matching categories by Id. Instances travel through a Parcel and can be cloned,
 * each copy getting its own Id object.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.UUID;

public class ShareFileCategory implements Serializable, Parcelable, Cloneable {

    public UUID Id;
    public String Name;
    public boolean Selected;
    public int Sequence;

    public ShareFileCategory() {
    }

    /**
     * Two null Ids or two null Names count as equal. Ids are compared by their text form, which
     * matches exactly when the UUIDs are equal. other must be non-null.
     */
    public boolean compare(ShareFileCategory other) {

        if (this.Id == null && other.Id != null) {
            return false;
        }

        if (this.Id != null && other.Id == null) {
            return false;
        }

        if (this.Id != null && other.Id != null && !this.Id.toString().equals(other.Id.toString())) {
            return false;
        }

        if (this.Name == null && other.Name != null) {
            return false;
        }

        if (this.Name != null && other.Name == null) {
            return false;
        }

        if (this.Name != null && other.Name != null && !this.Name.equals(other.Name)) {
            return false;
        }

        if (this.Selected != other.Selected) {
            return false;
        }

        if (this.Sequence != other.Sequence) {
            return false;
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Id with writeValue so a null Id survives, then Name, Selected as a 1 or 0 byte, then
     * Sequence; the Parcel constructor reads in this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.Name);
        dest.writeByte(this.Selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Sequence);
    }

    protected ShareFileCategory(Parcel in) {
        this.Id = (UUID) in.readValue(UUID.class.getClassLoader());
        this.Name = in.readString();
        this.Selected = in.readByte() != 0;
        this.Sequence = in.readInt();
    }

    public static final Parcelable.Creator<ShareFileCategory> CREATOR = new Parcelable.Creator<ShareFileCategory>() {
        @Override
        public ShareFileCategory createFromParcel(Parcel source) {
            return new ShareFileCategory(source);
        }

        @Override
        public ShareFileCategory[] newArray(int size) {
            return new ShareFileCategory[size];
        }
    };

    /**
     * Gives the copy a separate, equal UUID; the other fields are already copied by super.clone.
     * Because the class implements Cloneable, super.clone does not throw
     * CloneNotSupportedException here, and the catch would only rethrow it unchecked.
     */
    public Object clone() throws CloneNotSupportedException {
        ShareFileCategory sfc = null;

        try {
            sfc = (ShareFileCategory) super.clone();

            if (this.Id != null) {
                sfc.Id = UUID.fromString(this.Id.toString());
            }

            sfc.Name = this.Name;
            sfc.Selected = this.Selected;
            sfc.Sequence = this.Sequence;
            return sfc;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
