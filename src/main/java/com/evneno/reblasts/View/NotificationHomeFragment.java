package com.evneno.reblasts.View;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.AppConstants.Constants;

/**
 * The single page of the notification centre: all notifications, paged by the list size, reloaded
 * from the start when a "NewNotificationsAvailable" broadcast arrives while it is shown.
 */
public class NotificationHomeFragment extends NotificationCentreFragment {

    private NotificationHomeNewNotificationReceiver newNotificationReceiver = new NotificationHomeNewNotificationReceiver(this);

    public static NotificationHomeFragment newInstance() {
        return new NotificationHomeFragment();
    }

    @Override
    RecyclerView.OnScrollListener createScrollListener() {
        return new NotificationHomeScrollListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(newNotificationReceiver,
                new IntentFilter(Constants.NEW_NOTIFICATION_BROADCAST_ACTION));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(newNotificationReceiver);
        super.onPause();
    }

    void handleNewNotificationsIndication() {
        reloadNotifications();
    }
}
