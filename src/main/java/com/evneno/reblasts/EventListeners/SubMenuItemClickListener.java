package com.evneno.reblasts.EventListeners;

import android.view.View;

import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;

/**
 * The option model travels with the position, so the handler need not read it back from the
 * adapter's list.
 */
public interface SubMenuItemClickListener {
    /**
     * Used to handle sub menu item click events. This is for recycler views passing events back
     * @param view View that the click event applied to
     * @param position position of the sub menu item
     * @param option sub menu model sub menu list item
     */
    public void onItemClick(View view, int position, ListingSubmenuOptions option);
}
