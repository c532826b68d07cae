/*
 * Binds the four view fields of SSOSignInActivity by resource id and clears them again on unbind.
 * The one-argument constructor searches from the activity's window decor view. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time with the quoted field
 * name in the message.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;

public class SSOSignInActivity_ViewBinding implements Unbinder {
  private SSOSignInActivity target;

  @UiThread
  public SSOSignInActivity_ViewBinding(SSOSignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSOSignInActivity_ViewBinding(SSOSignInActivity target, View source) {
    this.target = target;

    target.transulcentLayer = Utils.findRequiredView(source, R.id.container_layout, "field 'transulcentLayer'");
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'appLogo'", ImageView.class);
    target.evnenoPoweredLogo = Utils.findRequiredViewAsType(source, R.id.powered_evneno_logo, "field 'evnenoPoweredLogo'", ImageView.class);
    target.buttonsGridRecycler = Utils.findRequiredViewAsType(source, R.id.sso_buttons_grid, "field 'buttonsGridRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSOSignInActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transulcentLayer = null;
    target.appLogo = null;
    target.evnenoPoweredLogo = null;
    target.buttonsGridRecycler = null;
  }
}
