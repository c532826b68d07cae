/*
 * Parcelable firm or group entry. Its nullable IsFirm and IsGroup flags survive parceling through
 * a three-value byte code.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmGroup implements Parcelable
{
    public String Name;
    public String UniqueName;
    public Boolean IsFirm;
    public Boolean IsGroup;
	public int MLSType;

    /**
     * Reads in the order writeToParcel writes: two strings, two flag bytes, then the int.
     */
    protected FirmGroup(Parcel in) {
        Name = in.readString();
        UniqueName = in.readString();
        byte tmpIsFirm = in.readByte();
        // Byte 2 restores null, 1 restores true and 0 restores false.
        IsFirm = tmpIsFirm == 2 ? null : tmpIsFirm != 0;
        byte tmpIsGroup = in.readByte();
        IsGroup = tmpIsGroup == 2 ? null : tmpIsGroup != 0;
        MLSType = in.readInt();
    }

    /**
     * Leaves every field at its Java default, so the boxed flags stay null and MLSType is 0.
     */
    public FirmGroup() {

    }

    public static final Creator<FirmGroup> CREATOR = new Creator<FirmGroup>() {
        @Override
        public FirmGroup createFromParcel(Parcel in) {
            return new FirmGroup(in);
        }

        @Override
        public FirmGroup[] newArray(int size) {
            return new FirmGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(UniqueName);
        // A null Boolean is written as 2 because a plain 1/0 byte could not tell null from false.
        if (IsFirm == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (IsFirm ? 1 : 0));
        }
        if (IsGroup == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (IsGroup ? 1 : 0));
        }
		dest.writeInt(MLSType);
    }
}
