package com.evneno.reblasts.EventListeners;

import com.evneno.reblasts.Model.POJO.NotificationItem;

/**
 * Both calls hand over the item itself rather than a position, so the parent needs no list lookup.
 */
public interface NotificationAdapterCallback {
    /**
     * Tell the parent that an item has been selected
     * @param notificationItem notification item from the notification list
     */
    public void notificationSelected(NotificationItem notificationItem);

    /**
     * Tell the parent to connect with a notification item
     * @param notificationItem notification item from the notification list
     */
    public void connectWithNotificationItem(NotificationItem notificationItem);
}
