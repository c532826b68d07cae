package com.evneno.reblasts.View;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;

/**
 * Binds ListingSubmenuActivity's @BindView fields by resource id and clears them again in
 * unbind().
 */
public class ListingSubmenuActivity_ViewBinding implements Unbinder {
  private ListingSubmenuActivity target;

  @UiThread
  public ListingSubmenuActivity_ViewBinding(ListingSubmenuActivity target) {
    // Looks the views up from the window's decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListingSubmenuActivity_ViewBinding(ListingSubmenuActivity target, View source) {
    this.target = target;

    target.subMenuList = Utils.findRequiredViewAsType(source, R.id.submenu_list, "field 'subMenuList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingSubmenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMenuList = null;
    target.toolbar = null;
  }
}
