package com.evneno.reblasts.EventListeners;

import android.view.View;

/**
 * Used for each of the four slots in ItemClickListenerContainer.
 */
public interface ItemClickListener {
    /**
     * Handles item clicks from a RecyclerView Adapter for a given positions in the list
     * @param view the view associated with the click event
     * @param position position of the item
     */
    public void onItemClick(View view, int position);
}
