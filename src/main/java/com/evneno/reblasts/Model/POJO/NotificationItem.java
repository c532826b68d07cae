/*
 * Holds one notification as a mutable record: sender details, the linked reblast, total and new
 * counters, state flags, and a nested block of related identifiers. Instances are Serializable so
 * they can be passed whole. update copies another notification's values into this instance in
 * place.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

import java.io.Serializable;

public class NotificationItem implements Serializable {

    public String NotificationId;
    public int NotificationType;
    public Enums.NotificationContentType NotificationContentType;
    public String UserId;
    public String DateCreated;
    public String Message;
    public String ActionLink;

    public String CreatorUserId;
    public int CreatorWebsiteId;
    public String CreatorProfilePicUrl;

    public String ReblastId;
    public String ReblastPermaLink;

    public int TotalNotifications;
    public int TotalNewNotifications;

    /**
     * These flags are boxed Booleans and can be null as well as true or false, so unboxing one
     * that is null throws NullPointerException.
     */
    public Boolean IsNew;
    public Boolean IsVisited;
    public Boolean IsRead;
    public int UserNotificationState;
    public Boolean IsConnected;

    public ContentMetadata ContentMetadata;

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * NotificationItem, and serializing it also serializes that outer object.
     */
    public class ContentMetadata implements Serializable {
        public String RequestingUserDomain;
        public String GroupUniqueName;
        public String ListingId;
        public String ReferralId;
        public String ReblastId;
        public String ReferralGroupId;
        public String ConversationId;
    }

    /**
     * Overwrites each scalar field with the value from notification, so existing references to
     * this object see the new data. ContentMetadata is not among the copied fields and keeps its
     * current value.
     */
    public void update(NotificationItem notification){
        NotificationId = notification.NotificationId;
        NotificationType = notification.NotificationType;
        UserId = notification.UserId;
        DateCreated = notification.DateCreated;
        Message = notification.Message;
        ActionLink = notification.ActionLink;
        CreatorUserId = notification.CreatorUserId;
        CreatorWebsiteId = notification.CreatorWebsiteId;
        ReblastId = notification.ReblastId;
        CreatorProfilePicUrl = notification.CreatorProfilePicUrl;
        ReblastPermaLink = notification.ReblastPermaLink;

        TotalNotifications = notification.TotalNotifications;
        TotalNewNotifications = notification.TotalNewNotifications;

        IsNew = notification.IsNew;
        IsRead = notification.IsRead;
        IsVisited = notification.IsVisited;
        UserNotificationState = notification.UserNotificationState;
        IsConnected = notification.IsConnected;

        NotificationContentType = notification.NotificationContentType;
    }

}
