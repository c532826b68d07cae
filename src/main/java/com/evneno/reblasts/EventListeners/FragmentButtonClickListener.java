package com.evneno.reblasts.EventListeners;

import android.view.View;

/**
 * Listener controls button click events when the user is in the fragment holder
 */
public interface FragmentButtonClickListener {
    /**
     * Continue and close pass the page index at the time of the click; finish passes a result flag
     * instead.
     */
    public void continueClick(View v,  int currentPage);
    public void closeClick(View v, int currentPage);
    public void finishClick(View v, boolean success);
}
