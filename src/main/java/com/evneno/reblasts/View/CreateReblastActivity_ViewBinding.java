/*
 * Connects CreateReblastActivity to its layout by finding seven views and storing them in the
 * activity's fields. It also attaches click listeners to three views that call the activity's
 * gallery, camera and back methods. unbind reverses all of this: it sets the fields to null,
 * removes the listeners and drops the saved views, so the binding can be used only once.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.evneno.reblasts.R;

public class CreateReblastActivity_ViewBinding implements Unbinder {
  private CreateReblastActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the activity
   * holds no fields for them.
   */
  private View view7f080381;

  private View view7f0804ec;

  private View view7f080119;

  @UiThread
  public CreateReblastActivity_ViewBinding(CreateReblastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateReblastActivity_ViewBinding(final CreateReblastActivity target, View source) {
    this.target = target;

    View view;
    target.postReblastImageView = Utils.findRequiredViewAsType(source, R.id.postReblastImageView, "field 'postReblastImageView'", ImageView.class);
    target.scrollViewConstraintLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewConstraint, "field 'scrollViewConstraintLayout'", LinearLayout.class);
    target.postButton = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'postButton'", Button.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.icon_text_view_create_reblast, "field 'closeBtn'", IconTextView.class);
    target.descEd = Utils.findRequiredViewAsType(source, R.id.desc_editText, "field 'descEd'", EditText.class);
    target.containerScroll = Utils.findRequiredViewAsType(source, R.id.container_scroll, "field 'containerScroll'", LinearLayout.class);
    // overlay is taken as a plain View, so no type check is done.
    target.overlay = Utils.findRequiredView(source, R.id.alpha_overlay, "field 'overlay'");
    view = Utils.findRequiredView(source, R.id.pickPhoto, "method 'pickFromGalleryOnClick'");
    view7f080381 = view;
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // processed, so a double tap does not start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickFromGalleryOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'takePhotoOnClick'");
    view7f0804ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhotoOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIconTextView, "method 'back'");
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateReblastActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postReblastImageView = null;
    target.scrollViewConstraintLayout = null;
    target.postButton = null;
    target.closeBtn = null;
    target.descEd = null;
    target.containerScroll = null;
    target.overlay = null;

    // Removing the listeners means the views no longer refer to the activity after unbind.
    view7f080381.setOnClickListener(null);
    view7f080381 = null;
    view7f0804ec.setOnClickListener(null);
    view7f0804ec = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
  }
}
