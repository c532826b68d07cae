package com.evneno.reblasts.EventListeners;

import android.view.View;

/**
 * Implemented by objects that want to be notified via a click from a button within my leads list
 */
public interface MyLeadsButtonClickListener {
    /**
     * position is the row in the my leads list that holds the clicked button.
     */
    public void deleteClick(View v, int position);
    public void archiveClick(View v,int position);
    public void shareClick(View v, int position);
}
