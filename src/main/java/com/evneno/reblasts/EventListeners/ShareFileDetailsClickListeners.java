package com.evneno.reblasts.EventListeners;

import android.view.View;

/**
 * Listeners to handle the click event for a share file
 */
public interface ShareFileDetailsClickListeners {
    public void fileActionButtonClick(View v);
    public void thubnailClick(View v);
    /**
     * Unlike the other two, this receives the tag text, not a view.
     */
    public void onTagClick(String tag);
}
