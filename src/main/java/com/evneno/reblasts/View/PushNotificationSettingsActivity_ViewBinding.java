/*
 * Connects the activity's RecyclerView field to its view in the layout at binding time and sets it
 * back to null on unbind. If the view is not found in the given root, findRequiredViewAsType
 * reports an error instead of leaving the field null. Calling unbind a second time throws.
 */
package com.evneno.reblasts.View;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;

public class PushNotificationSettingsActivity_ViewBinding implements Unbinder {
  private PushNotificationSettingsActivity target;

  @UiThread
  public PushNotificationSettingsActivity_ViewBinding(PushNotificationSettingsActivity target) {
    // The window's decor view is the root that is searched for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushNotificationSettingsActivity_ViewBinding(PushNotificationSettingsActivity target,
      View source) {
    this.target = target;

    target.notificationRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout_push_notification_settings, "field 'notificationRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushNotificationSettingsActivity target = this.target;
    // Once unbind has run, target is null, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationRecycler = null;
  }
}
