/*
 * Loads the next page of notification centre items when scrolling stops at the end of the loaded
 * list and fragment.retrievalCount is larger than the number loaded.
 */
package com.evneno.reblasts.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class NotificationCentreScrollListener extends RecyclerView.OnScrollListener {
    final NotificationCentreFragment fragment;

    NotificationCentreScrollListener(NotificationCentreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

    }

    @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager myLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());

        int itemsOnScreen = fragment.adapter.getNotificationsListSize();
        int lastVisible = myLayoutManager.findLastVisibleItemPosition();

        // Example: retrievalCount 50, 20 loaded, last visible position 19: skipCount becomes 20
        // and getNotifications runs. Until the list grows, skipCount stays equal to 20 and further
        // scroll events do nothing.
        if(fragment.retrievalCount > itemsOnScreen && lastVisible >= itemsOnScreen - 1 && fragment.skipCount != itemsOnScreen) {
            fragment.skipCount = itemsOnScreen;
            fragment.getNotifications();
        }
    }
}
