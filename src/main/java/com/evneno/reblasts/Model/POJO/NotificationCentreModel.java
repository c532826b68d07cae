/*
 * One notification-centre entry: ids, message text, action link, creator details, counters and
 * new/read/visited flags. It is Parcelable, with writeToParcel and the protected constructor
 * walking the fields in the same order. UUIDs and the enum go through writeValue/readValue, which
 * carry null through. Strings use writeString/readString. DateCreated travels as a long, with -1
 * standing for a null date. CREATOR rebuilds instances through the protected constructor.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;

import com.evneno.reblasts.Enum.Enums;

import java.util.Date;
import java.util.UUID;

public class NotificationCentreModel implements Parcelable {
    public UUID NotificationId;
    public Enums.NotificationCentreNotificationType NotificationType;
    public UUID UserId;
    public Date DateCreated;
    public String Message;
    public String ActionLink;
    public UUID CreatorUserId;
    public String CreatorWebsiteId;
    public UUID ReblastId;
    public String CreatorProfilePicUrl;
    public String ReblastPermaLink;
    public int TotalNotifications;
    public int TotalNewNotifications;
    public boolean IsNew;
    public boolean IsRead;
    public boolean IsVisited;
    public int UserNotificationState;

    /**
     * Every read must line up with the matching write in writeToParcel. A field added, removed or
     * moved on one side only would shift all later fields.
     */
    protected NotificationCentreModel(Parcel in) {
        // readValue returns Object, so each value is cast back to its type. A null written with
        // writeValue comes back as null.
        NotificationId = (UUID) in.readValue(UUID.class.getClassLoader());
        NotificationType = (Enums.NotificationCentreNotificationType) in.readValue(Enums.NotificationCentreNotificationType.class.getClassLoader());
        UserId = (UUID) in.readValue(UUID.class.getClassLoader());
        long tmpDateCreated = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date, so it turns back into null here.
        // Any other long becomes a Date with that many milliseconds since the epoch.
        DateCreated = tmpDateCreated != -1 ? new Date(tmpDateCreated) : null;
        Message = in.readString();
        ActionLink = in.readString();
        CreatorUserId = (UUID) in.readValue(UUID.class.getClassLoader());
        CreatorWebsiteId = in.readString();
        ReblastId = (UUID) in.readValue(UUID.class.getClassLoader());
        CreatorProfilePicUrl = in.readString();
        ReblastPermaLink = in.readString();
        TotalNotifications = in.readInt();
        TotalNewNotifications = in.readInt();
        IsNew = in.readByte() != 0;
        IsRead = in.readByte() != 0;
        IsVisited = in.readByte() != 0;
        UserNotificationState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(NotificationId);
        dest.writeValue(NotificationType);
        dest.writeValue(UserId);
        // A null date is written as -1L so that readLong on the other side always has a value to
        // read.
        dest.writeLong(DateCreated != null ? DateCreated.getTime() : -1L);
        dest.writeString(Message);
        dest.writeString(ActionLink);
        dest.writeValue(CreatorUserId);
        dest.writeString(CreatorWebsiteId);
        dest.writeValue(ReblastId);
        dest.writeString(CreatorProfilePicUrl);
        dest.writeString(ReblastPermaLink);
        dest.writeInt(TotalNotifications);
        dest.writeInt(TotalNewNotifications);
        // Booleans are stored as single bytes, 1 for true and 0 for false, and the constructor
        // reads any nonzero byte as true.
        dest.writeByte((byte) (IsNew ? 1 : 0));
        dest.writeByte((byte) (IsRead ? 1 : 0));
        dest.writeByte((byte) (IsVisited ? 1 : 0));
        dest.writeInt(UserNotificationState);
    }

    /**
     * Android looks up this static CREATOR field to rebuild entries from a Parcel.
     */
    public static final Creator<NotificationCentreModel> CREATOR = new Creator<NotificationCentreModel>() {
        @Override
        public NotificationCentreModel createFromParcel(Parcel in) {
            return new NotificationCentreModel(in);
        }

        @Override
        public NotificationCentreModel[] newArray(int size) {
            return new NotificationCentreModel[size];
        }
    };
}
