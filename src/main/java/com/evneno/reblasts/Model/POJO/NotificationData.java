/*
 * Payload of a push notification. getNotificationType classifies it, using an explicit type when
 * one is given and otherwise inferring it from whichever ids are present. getTitle and getBody
 * return the plain title and body, falling back to the mp_ fields. GetTrackableProperties uses the
 * classified type to decide what it reports for tracking events. The object is Parcelable, with
 * writeToParcel and the parcel constructor walking the same fields in the same order.
 */
package com.evneno.reblasts.Model.POJO;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MixPanelConstants;
import com.evneno.reblasts.MixPanel.MixPanelEventType;
import com.evneno.reblasts.MixPanel.Trackable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NotificationData implements Trackable, Parcelable {
    public String title;
    public String body;
    public String mp_title;
    public String mp_message;
    public String universalLink;
    public int badge;
    public UUID GroupId;
    public String GroupUniqueName;
    public Enums.NotificationType NotificationType_2;
    /**
     * Starts as Undefined rather than null, but the parcel constructor overwrites it with whatever
     * was written, which can be null.
     */
    public Enums.NotificationSource notificationSource = Enums.NotificationSource.Undefined;
    public String ReferralGroupId;
    public String ReferralId;
    public Enums.ReferralType ReferralType;
    public Enums.ReferralActivityStatus ReferralActivityStatus;
    public String RequestingUserDomain;
    public Enums.ContentType ContentType;
    public UUID ReblastId;
    public UUID ContentId;
    public String IconUrl;
    public String ImageUrl;
    public String Timestamp;
    /**
     * Private, unlike most fields, and reached through the getter and setter below. Both this
     * field and group are parcelled with writeValue.
     */
    private Reblast reblast;
    private Group group;
    public UUID ConversationId;
    public UUID InstantMessageId;
    /**
     * Both flags start false and are carried through the parcel as single bytes.
     */
    public boolean handlePushNotification = false;
    public boolean isReblastViewDialogShown = false;
    public String ListingId;

    /**
     * utmParams, firstName, lastName and websiteId are not written to the parcel, so a copy
     * rebuilt from a Parcel has them as null.
     */
    public HashMap<String, String> utmParams;

    public String firstName;
    public String lastName;
    public Integer websiteId;

    public Reblast getReblast() {
        return reblast;
    }

    public void setReblast(Reblast reblast) {
        this.reblast = reblast;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * An explicit type other than Undefined wins. Otherwise the type is inferred in this order,
     * and the first match wins: universalLink, GroupId, ConversationId or InstantMessageId,
     * ReferralId, then ReblastId. So a payload with both GroupId and ConversationId is classed as
     * Group. Inference yields Reblast only from ReblastId.
     */
    public Enums.NotificationType getNotificationType() {
        Enums.NotificationType notificationType;
        if (NotificationType_2 != null && NotificationType_2 != Enums.NotificationType.Undefined) {
            return NotificationType_2;
        }
        if (!TextUtils.isEmpty(universalLink)) {
            notificationType = Enums.NotificationType.MixpanelLinkNotification;
        } else if (GroupId != null) {
            notificationType = Enums.NotificationType.Group;
        } else if (ConversationId != null || InstantMessageId != null) {
            notificationType = Enums.NotificationType.Inbox;
        } else if (ReferralId != null && !TextUtils.isEmpty(ReferralId)) {
            notificationType = Enums.NotificationType.Referral;
        } else if (ReblastId != null) {
            notificationType = Enums.NotificationType.Reblast;
        } else {
            notificationType = Enums.NotificationType.Undefined;
        }
        return notificationType;
    }

    /**
     * Never returns null: it prefers title, then mp_title, and otherwise "". With title null and
     * mp_title "Hi", the result is "Hi".
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else if (!TextUtils.isEmpty(mp_title)) {
            return mp_title;
        } else {
            return "";
        }
    }

    /**
     * Same fallback as getTitle: body first, then mp_message, and otherwise "", never null.
     */
    public String getBody() {
        if (!TextUtils.isEmpty(body)) {
            return body;
        } else if (!TextUtils.isEmpty(mp_message)) {
            return mp_message;
        } else {
            return "";
        }
    }

    public UUID getConversationId() {
        return ConversationId;
    }

    /**
     * Returns ConversationId when it is set and InstantMessageId otherwise. It returns null only
     * when both are null, which getNotificationType never classes as Inbox.
     */
    public UUID getInboxId() {
        return ConversationId != null ? ConversationId : InstantMessageId;
    }


    public void setConversationId(UUID conversationId) {
        ConversationId = conversationId;
    }

    public UUID getInstantMessageId() {
        return InstantMessageId;
    }

    /**
     * Leaves every field at its declared default: null objects, zero badge, false flags and
     * notificationSource set to Undefined.
     */
    public NotificationData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Strings use readString,
     * nullable objects use readValue with their class's loader, and flags use one byte each.
     */
    public NotificationData(Parcel in) {
        title = in.readString();
        body = in.readString();
        mp_title = in.readString();
        mp_message = in.readString();
        universalLink = in.readString();
        badge = in.readInt();
        GroupId = (UUID) in.readValue(UUID.class.getClassLoader());
        ContentType = (Enums.ContentType) in.readValue(Enums.ContentType.class.getClassLoader());
        ReblastId = (UUID) in.readValue(UUID.class.getClassLoader());
        ContentId = (UUID) in.readValue(UUID.class.getClassLoader());
        IconUrl = in.readString();
        ImageUrl = in.readString();
        Timestamp = in.readString();
        // Nested Reblast and Group objects are read with their own class loader so readValue can
        // rebuild them.
        reblast = (Reblast) in.readValue(Reblast.class.getClassLoader());
        group = (Group) in.readValue(Group.class.getClassLoader());
        ConversationId = (UUID) in.readValue(UUID.class.getClassLoader());
        InstantMessageId = (UUID) in.readValue(UUID.class.getClassLoader());
        handlePushNotification = in.readByte() != 0;
        isReblastViewDialogShown = in.readByte() != 0;
        ListingId = in.readString();
        ReferralGroupId = in.readString();
        ReferralId = in.readString();
        RequestingUserDomain = in.readString();
        GroupUniqueName = in.readString();
        // The enums come back from readValue as written, so any of them can be null after
        // unparcelling. notificationSource is null here too if it was null when written.
        NotificationType_2 = (Enums.NotificationType) in.readValue(Enums.NotificationType.class.getClassLoader());
        notificationSource = (Enums.NotificationSource) in.readValue(Enums.NotificationSource.class.getClassLoader());
        ReferralType = (Enums.ReferralType) in.readValue(Enums.ReferralType.class.getClassLoader());
        ReferralActivityStatus = (Enums.ReferralActivityStatus) in.readValue(Enums.ReferralActivityStatus.class.getClassLoader());
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(mp_title);
        dest.writeString(mp_message);
        dest.writeString(universalLink);
        dest.writeInt(badge);
        dest.writeValue(GroupId);
        dest.writeValue(ContentType);
        dest.writeValue(ReblastId);
        dest.writeValue(ContentId);
        dest.writeString(IconUrl);
        dest.writeString(ImageUrl);
        dest.writeString(Timestamp);
        // writeValue stores the nested objects together with their type, so the constructor can
        // read them back with readValue.
        dest.writeValue(reblast);
        dest.writeValue(group);
        dest.writeValue(ConversationId);
        dest.writeValue(InstantMessageId);
        dest.writeByte((byte) (handlePushNotification ? 1 : 0));
        dest.writeByte((byte) (isReblastViewDialogShown ? 1 : 0));
        dest.writeString(ListingId);
        dest.writeString(ReferralGroupId);
        dest.writeString(ReferralId);
        dest.writeString(RequestingUserDomain);
        dest.writeString(GroupUniqueName);
        dest.writeValue(NotificationType_2);
        dest.writeValue(notificationSource);
        dest.writeValue(ReferralType);
        dest.writeValue(ReferralActivityStatus);
    }

    /**
     * Returns an empty map for every event except NotificationRecieved with type Reblast.
     * getNotificationType returns Reblast when NotificationType_2 is set to it or when it is
     * inferred from ReblastId, so other inferred types add no properties.
     */
    @Override
    public Map<String, Object> GetTrackableProperties(MixPanelEventType eventType) {
        // A fresh map is built on each call, so callers get their own map and an empty result is
        // never null.
        Map<String, Object> props = new HashMap<>();
        if (eventType == MixPanelEventType.NotificationRecieved) {
            Enums.NotificationType notificationType = this.getNotificationType();
            if (notificationType == Enums.NotificationType.Reblast) {
                props.put(MixPanelConstants.PushNotification, notificationType.toString());
                // ReblastId must be non-null at this point. Inference only yields Reblast when
                // ReblastId is set, but an explicit NotificationType_2 of Reblast carries no such
                // guarantee.
                props.put(MixPanelConstants.ReblastSource, ReblastId.toString());
            }
        }
        return props;
    }
}
