/*
 * One row of a listing submenu, which is either a section header (isSection) or an option with
 * title, subtitle, value and owning section. Each row carries selected and disabled flags. It is
 * Parcelable: writeToParcel writes the fields and the protected constructor reads them back in the
 * same order, and CREATOR calls that constructor.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

public class ListingSubmenuOptions implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and it hands
     * each Parcel to the protected constructor.
     */
    public static final Creator<ListingSubmenuOptions> CREATOR = new Creator<ListingSubmenuOptions>() {
        @Override
        public ListingSubmenuOptions createFromParcel(Parcel in) {
            return new ListingSubmenuOptions(in);
        }

        @Override
        public ListingSubmenuOptions[] newArray(int size) {
            return new ListingSubmenuOptions[size];
        }
    };
    public String title;
    public String subtitle;
    public String value;
    public String section;
    public boolean isSection;
    public boolean isSelected = false;
    public boolean isDisabled = false;

    /**
     * Reads four strings and then three flag bytes, in exactly the order writeToParcel writes
     * them. Changing the order on one side only would shift every later field into the wrong slot.
     */
    protected ListingSubmenuOptions(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        value = in.readString();
        section = in.readString();
        isSection = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isDisabled = in.readByte() != 0;
    }

    /**
     * isDisabled is not a parameter, so it keeps its false default until setDisabled is called.
     */
    public ListingSubmenuOptions(
            String title,
            String subtitle,
            String value,
            String section,
            boolean isSection,
            boolean isSelected) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.section = section;
        this.isSection = isSection;
        this.isSelected = isSelected;
    }

    public ListingSubmenuOptions(
            String title,
            String subtitle,
            String value,
            String section,
            boolean isSection) {
        // Delegates with isSelected set to false, so a row built this way starts unselected.
        this(title, subtitle, value, section, isSection, false);
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(value);
        dest.writeString(section);
        // Each boolean is stored as one byte, 1 for true and 0 for false, and the constructor
        // turns any nonzero byte back into true.
        dest.writeByte((byte) (isSection ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isDisabled ? 1 : 0));
    }
}
