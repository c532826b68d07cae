/*
 * Forwards every broadcast it receives to the fragment's handleNewNotificationsIndication,
 * ignoring the intent's contents.
 */
package com.evneno.reblasts.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationHomeNewNotificationReceiver extends BroadcastReceiver {
    final NotificationHomeFragment fragment;

    NotificationHomeNewNotificationReceiver(NotificationHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onReceive(Context context, Intent intent) {
        fragment.handleNewNotificationsIndication();
    }
}
