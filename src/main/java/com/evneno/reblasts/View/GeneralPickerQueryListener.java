/*
 * Passes every change in the picker's search text to the adapter's filter, so the list narrows as
 * the user types. Submitting returns false and leaves submission to the SearchView's default
 * handling.
 */
package com.evneno.reblasts.View;

import androidx.appcompat.widget.SearchView;

class GeneralPickerQueryListener implements SearchView.OnQueryTextListener {

    final GeneralPickerFragment generalPickerFragment;

    GeneralPickerQueryListener(GeneralPickerFragment generalPickerFragment) {
        this.generalPickerFragment = generalPickerFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        generalPickerFragment.generalPickerAdapter.getFilter().filter(newText);
        return true;

    }
}
