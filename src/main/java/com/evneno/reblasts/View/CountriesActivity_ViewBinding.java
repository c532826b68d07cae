/*
 * Finds the recycler view, toolbar and search view in a CountriesActivity's view hierarchy and
 * stores them in the activity's fields. The activity's code can use those fields only between
 * construction and unbind. When unbind runs, it sets the fields to null again so the activity no
 * longer holds the views.
 */
package com.evneno.reblasts.View;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;

public class CountriesActivity_ViewBinding implements Unbinder {
  private CountriesActivity target;

  @UiThread
  public CountriesActivity_ViewBinding(CountriesActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountriesActivity_ViewBinding(CountriesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.countriesToolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.countries_search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountriesActivity target = this.target;
    // unbind works once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.searchView = null;
  }
}
