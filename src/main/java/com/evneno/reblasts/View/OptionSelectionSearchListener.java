/*
 * Filters an OptionsAdapter's items on every text change in a SearchView.
 */
package com.evneno.reblasts.View;

import androidx.appcompat.widget.SearchView;

import com.evneno.reblasts.Adapters.OptionsAdapter;

class OptionSelectionSearchListener implements SearchView.OnQueryTextListener {
    final OptionSelectionFragment fragment;
    final OptionsAdapter adapter;

    OptionSelectionSearchListener(OptionSelectionFragment fragmentRef, OptionsAdapter adapterRef) {
        fragment = fragmentRef;
        adapter = adapterRef;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behavior.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true marks the change as handled here.
        adapter.filterOptionItems(newText);
        return true;
    }
}
