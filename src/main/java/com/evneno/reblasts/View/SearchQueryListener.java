/*
 * Forwards a query submitted in a SearchView to the owning ShareFileFragment's searchShareFile and
 * ignores typing changes. Both callbacks return false, so SearchView keeps its default handling.
 */
package com.evneno.reblasts.View;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final ShareFileFragment fragment;

    SearchQueryListener(ShareFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.fragment.searchShareFile(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
