package com.evneno.reblasts.View;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;

/**
 * View components of MainFeedActivity
 */
public class MainFeedActivity_ViewBinding implements Unbinder {
  private MainFeedActivity target;

  /**
   * Binds against the window decor view, so the activity's content view must already be set.
   */
  @UiThread
  public MainFeedActivity_ViewBinding(MainFeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFeedActivity_ViewBinding(MainFeedActivity target, View source) {
    this.target = target;

    // Fails at bind time if an id is missing from the layout or names a view of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_fragment, "field 'viewPager'", ViewPager.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.unapprovedStatus = Utils.findRequiredViewAsType(source, R.id.unapproved_status, "field 'unapprovedStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedActivity target = this.target;
    // A second unbind throws. The target is nulled first so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.drawer = null;
    target.unapprovedStatus = null;
  }
}
