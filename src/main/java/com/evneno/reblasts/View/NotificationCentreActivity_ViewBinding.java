/*
 * Connects NotificationCentreActivity's three annotated view fields to views in its layout and
 * later clears them. The constructor looks up each view by id and type, and unbind sets the fields
 * back to null; unbind can run only once per binding.
 */
package com.evneno.reblasts.View;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evneno.reblasts.R;

public class NotificationCentreActivity_ViewBinding implements Unbinder {
  private NotificationCentreActivity target;

  @UiThread public NotificationCentreActivity_ViewBinding(NotificationCentreActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NotificationCentreActivity_ViewBinding(NotificationCentreActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificationPager = Utils.findRequiredViewAsType(source, R.id.notification_view_pager, "field 'notificationPager'", ViewPager.class);
    target.notificationTabs = Utils.findRequiredViewAsType(source, R.id.notification_tab_layout, "field 'notificationTabs'", TabLayout.class);
  }

  @Override @CallSuper public void unbind() {
    NotificationCentreActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.notificationPager = null;
    target.notificationTabs = null;
  }
}
