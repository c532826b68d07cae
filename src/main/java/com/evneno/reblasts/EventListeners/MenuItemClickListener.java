package com.evneno.reblasts.EventListeners;

import android.view.View;

/**
 * This interface controls the menu Item click listeners
 */
public interface MenuItemClickListener {
    /**
     * Only the view is passed, so the handler must tell items apart from it.
     */
    public void onItemClick(View view);
}
