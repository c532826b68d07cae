/*
 * Describes one language option with its code, display name, selection flag and document count,
 * and supports Parcel transfer, cloning and a field comparison. The Parcel constructor reads the
 * four fields in the order writeToParcel writes them.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareFileSupportedLanguage implements Parcelable, Cloneable
{
    public String Code;

    public String DisplayName;

    public boolean Selected;

    public int DocumentsPerLanguage;

    public ShareFileSupportedLanguage()
    {
    }


    protected ShareFileSupportedLanguage(Parcel in) {
        Code = in.readString();
        DisplayName = in.readString();
        Selected = in.readByte() != 0;
        DocumentsPerLanguage = in.readInt();
    }

    /**
     * Null-aware equality on Code, DisplayName and Selected: two nulls match, and a null against a
     * non-null does not. DocumentsPerLanguage is not consulted, so entries that differ only in
     * their counts compare true. obj must not be null, or reading obj.Code throws
     * NullPointerException.
     */
    public boolean compare(ShareFileSupportedLanguage obj)
    {
        if (this.Code == null && obj.Code != null)
        {
            return false;
        }

        if (this.Code != null && obj.Code == null)
        {
            return false;
        }

        // Example: Code "en" against "en" passes on to DisplayName, while "en" against null has
        // already returned false above.
        if(this.Code != null && obj.Code != null)
        {
            if (!this.Code.equals(obj.Code)) {
                return false;
            }
        }

        if (this.DisplayName == null && obj.DisplayName != null) {
            return false;
        }

        if (this.DisplayName != null && obj.DisplayName == null) {
            return false;
        }

        if(this.DisplayName != null && obj.DisplayName != null)
        {
            if (!this.DisplayName.equals(obj.DisplayName)) {
                return false;
            }
        }

        if (this.Selected != obj.Selected) {
            return false;
        }

        return true;
    }

    //region Parcelable related methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        dest.writeString(DisplayName);
        // Selected is stored as byte 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (Selected ? 1 : 0));
        dest.writeInt(DocumentsPerLanguage);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ShareFileSupportedLanguage> CREATOR = new Parcelable.Creator<ShareFileSupportedLanguage>() {
        @Override
        public ShareFileSupportedLanguage createFromParcel(Parcel in) {
            return new ShareFileSupportedLanguage(in);
        }

        @Override
        public ShareFileSupportedLanguage[] newArray(int size) {
            return new ShareFileSupportedLanguage[size];
        }
    };

    //endregion

    //region Clone methods

    protected Object clone() throws CloneNotSupportedException {
        try {
            // Every field is a string or a primitive, so these assignments match the copy
            // super.clone already made.
            ShareFileSupportedLanguage shareFileSupportedLanguage = (ShareFileSupportedLanguage) super.clone();

            shareFileSupportedLanguage.Code = this.Code;
            shareFileSupportedLanguage.DisplayName = this.DisplayName;
            shareFileSupportedLanguage.Selected = this.Selected;
            shareFileSupportedLanguage.DocumentsPerLanguage = this.DocumentsPerLanguage;

            return shareFileSupportedLanguage;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    //endregion
}
