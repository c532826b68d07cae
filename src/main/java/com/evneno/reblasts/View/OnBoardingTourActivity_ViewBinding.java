/*
 * Looks up the activity's two ring-indicator views in a layout and assigns them to its fields,
 * then clears them again on unbind.
 */
package com.evneno.reblasts.View;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;

public class OnBoardingTourActivity_ViewBinding implements Unbinder {
  private OnBoardingTourActivity target;

  @UiThread
  public OnBoardingTourActivity_ViewBinding(OnBoardingTourActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingTourActivity_ViewBinding(OnBoardingTourActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and names the quoted field in
    // its message.
    target.firstIndicator = Utils.findRequiredView(source, R.id.first_indicator, "field 'firstIndicator'");
    target.secondIndicator = Utils.findRequiredView(source, R.id.second_indicator, "field 'secondIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingTourActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstIndicator = null;
    target.secondIndicator = null;
  }
}
