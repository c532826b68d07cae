/*
 * Represents one selectable choice with a display text, a value and a selected flag. It implements
 * Parcelable so choices can travel in Android Bundles and Intents.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionItem implements Parcelable {

    public String value;
    public String display;
    public boolean isSelected = false;
    public RemaxAgentGroup remaxAgentGroup;

    public void setRemaxAgentGroup(RemaxAgentGroup remaxAgentGroup) {
        this.remaxAgentGroup = remaxAgentGroup;
    }

    public OptionItem(String display, String value, boolean isSelected) {
        this.value = value;
        this.display = display;
        this.isSelected = isSelected;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: value, display, then the flag byte.
     * Changing one order without the other mixes up the fields. The group reference is not written
     * to the parcel, so it comes back null.
     */
    protected OptionItem(Parcel in) {
        value = in.readString();
        display = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(display);
        // The boolean is stored as one byte, 1 or 0, and the constructor reads any nonzero byte
        // back as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));


    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OptionItem> CREATOR = new Parcelable.Creator<OptionItem>() {
        @Override
        public OptionItem createFromParcel(Parcel in) {
            return new OptionItem(in);
        }

        @Override
        public OptionItem[] newArray(int size) {
            return new OptionItem[size];
        }
    };
}
