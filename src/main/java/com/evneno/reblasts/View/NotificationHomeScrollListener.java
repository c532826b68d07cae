/*
 * Pages the home notification list with the same rule as the notification centre listener: fetch
 * more once the last loaded item is visible and retrievalCount exceeds the loaded count.
 */
package com.evneno.reblasts.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class NotificationHomeScrollListener extends RecyclerView.OnScrollListener {
    final NotificationHomeFragment fragment;

    NotificationHomeScrollListener(NotificationHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Any exception here, such as a ClassCastException from a layout manager that is not a
        // LinearLayoutManager, is printed and does not propagate out of the scroll callback.
        try {
            LinearLayoutManager myLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());

            int itemsOnScreen = fragment.adapter.getNotificationsListSize();
            int lastVisible = myLayoutManager.findLastVisibleItemPosition();

            // With retrievalCount 30 and 30 items loaded, nothing is fetched, because the count
            // must be strictly larger.
            if(fragment.retrievalCount > itemsOnScreen && lastVisible >= itemsOnScreen - 1 && fragment.skipCount != itemsOnScreen) {
                fragment.skipCount = itemsOnScreen;
                fragment.getNotifications();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
