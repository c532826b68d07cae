/*
 * Forwards each change in the search text to the given fragment's leads adapter filter, ignoring
 * it until that adapter exists. Returning false on submit leaves submission to the search view's
 * default handling.
 */
package com.evneno.reblasts.View;

import androidx.appcompat.widget.SearchView;

class MyLeadsQueryListener implements SearchView.OnQueryTextListener {
  final MyLeadsFragment myLeadsFragment;

  MyLeadsQueryListener(MyLeadsFragment fragment) {
    myLeadsFragment = fragment;
  }

  @Override public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override public boolean onQueryTextChange(String newText) {
    if (myLeadsFragment.leadsAdapter != null) {
      myLeadsFragment.leadsAdapter.getFilter().filter(newText);
    }
    return true;
  }
}
