/*
 * Holds search and paging criteria as public fields, lets them be written to and rebuilt from an
 * Android Parcel, and lets them be duplicated with clone. writeToParcel and the Parcel constructor
 * handle the same fields in the same order. Each of the three lists is preceded by a presence
 * byte, so null and empty lists round-trip as different values. clone starts from Object's
 * field-by-field copy and then gives the copy its own list instances, so later edits to one
 * object's lists do not show in the other.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShareFileCriteria implements Parcelable, Cloneable
{
    public UUID UserId;

    public UUID GroupId;

    public UUID ReblastId;

    public List<UUID> Category;

    public List<String> Language;

    public String UserTags;

    /**
     * Starts as an empty list while Category and Language start null, so a fresh object writes
     * presence byte 0x01 only for this list.
     */
    public List<String> UserTag = new ArrayList<>();

    public String SearchText;

    public boolean OnlyDocumentsCreatedByCurrentUser = false;

    public int Page;

    public int Take;

    public boolean OnlyDocumentsSharedWithCurrentUser = false;

    public boolean HasCriteria;

    public boolean HasFilters;

    //region Clone methods


    public ShareFileCriteria()
    {
    }

    /**
     * Object.clone has already copied every field, including UserId and UserTags; the steps below
     * replace the ids and lists with new instances. Since the class implements Cloneable,
     * super.clone does not throw here.
     */
    protected Object clone() throws CloneNotSupportedException {
        try {
            ShareFileCriteria shareFileCriteria = (ShareFileCriteria) super.clone();
            if(this.GroupId != null)
            {
                // Converting with toString and then fromString yields a new UUID equal to the
                // original.
                shareFileCriteria.GroupId = UUID.fromString(this.GroupId.toString());
            }

            if(this.ReblastId != null)
            {
                shareFileCriteria.ReblastId = UUID.fromString(this.ReblastId.toString());
            }

            // If Category is null this list goes unused, and the copy keeps the null that
            // super.clone copied.
            List<UUID> categories = new ArrayList<>();
            if(this.Category != null)
            {
                for(UUID item : this.Category)
                {
                    categories.add(UUID.fromString(item.toString()));
                }
                shareFileCriteria.Category = categories;
            }

            if(this.UserTag != null)
            {
                List<String> userTags = new ArrayList<>();
                for(String item : this.UserTag)
                {
                    userTags.add(item);
                }
                shareFileCriteria.UserTag = userTags;
            }

            if(this.Language != null)
            {
                List<String> languages = new ArrayList<>();
                for(String item : this.Language)
                {
                    languages.add(item);
                }
                shareFileCriteria.Language = languages;
            }

            shareFileCriteria.SearchText = this.SearchText;
            shareFileCriteria.OnlyDocumentsCreatedByCurrentUser = this.OnlyDocumentsCreatedByCurrentUser;
            shareFileCriteria.Page = this.Page;
            shareFileCriteria.Take = this.Take;
            shareFileCriteria.OnlyDocumentsSharedWithCurrentUser = this.OnlyDocumentsSharedWithCurrentUser;
            shareFileCriteria.HasCriteria = this.HasCriteria;
            shareFileCriteria.HasFilters = this.HasFilters;

            return shareFileCriteria;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    //endregion

    //region Parcelable related methods

    protected ShareFileCriteria(Parcel in) {
        // Reads in exactly the order writeToParcel writes; changing one side without the other
        // makes every later field decode from the wrong bytes.
        UserId = (UUID) in.readValue(UUID.class.getClassLoader());
        GroupId = (UUID) in.readValue(UUID.class.getClassLoader());
        ReblastId = (UUID) in.readValue(UUID.class.getClassLoader());
        // Example: an empty Category is written as 0x01 plus an empty list and reads back as an
        // empty ArrayList, while a null Category is written as 0x00 alone and reads back as null.
        if (in.readByte() == 0x01) {
            Category = new ArrayList<UUID>();
            in.readList(Category, UUID.class.getClassLoader());
        } else {
            Category = null;
        }
        if (in.readByte() == 0x01) {
            Language = new ArrayList<String>();
            in.readList(Language, String.class.getClassLoader());
        } else {
            Language = null;
        }
        UserTags = in.readString();

        if (in.readByte() == 0x01) {
            UserTag = new ArrayList<String>();
            in.readList(UserTag, String.class.getClassLoader());
        } else {
            UserTag = null;
        }
        SearchText = in.readString();
        // Each boolean is one byte; any non-zero byte reads as true.
        OnlyDocumentsCreatedByCurrentUser = in.readByte() != 0;
        Page = in.readInt();
        Take = in.readInt();
        OnlyDocumentsSharedWithCurrentUser = in.readByte() != 0;
        HasCriteria = in.readByte() != 0;
        HasFilters = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null, so the UUIDs need no presence byte, unlike the lists.
        dest.writeValue(UserId);
        dest.writeValue(GroupId);
        dest.writeValue(ReblastId);
        if (Category == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Category);
        }
        if (Language == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Language);
        }
        dest.writeString(UserTags);
        if (UserTag == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(UserTag);
        }
        dest.writeString(SearchText);
        dest.writeByte((byte) (OnlyDocumentsCreatedByCurrentUser ? 0x01 : 0x00));
        dest.writeInt(Page);
        dest.writeInt(Take);
        dest.writeByte((byte) (OnlyDocumentsSharedWithCurrentUser ? 0x01 : 0x00));
        dest.writeByte((byte) (HasCriteria ? 0x01 : 0x00));
        dest.writeByte((byte) (HasFilters ? 0x01 : 0x00));
    }

    /**
     * Parcel readers find this static field to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ShareFileCriteria> CREATOR = new Creator<ShareFileCriteria>() {
        @Override
        public ShareFileCriteria createFromParcel(Parcel in) {
            return new ShareFileCriteria(in);
        }

        @Override
        public ShareFileCriteria[] newArray(int size) {
            return new ShareFileCriteria[size];
        }
    };

    //endregion
}
