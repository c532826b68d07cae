/*
 * Wires the views of MyListingImageActivity to its fields, and unbinding clears them again. Each
 * constructor looks up every view by its resource id under a root view, checks its type and stores
 * it in the matching field of the activity. unbind() later sets the same fields back to null. The
 * constructor must run after the activity's layout is set, or the lookups fail.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evneno.reblasts.R;

public class MyListingImageActivity_ViewBinding implements Unbinder {
  private MyListingImageActivity target;

  @UiThread
  public MyListingImageActivity_ViewBinding(MyListingImageActivity target) {
    // Uses the window's decor view as the root, so the search covers the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyListingImageActivity_ViewBinding(MyListingImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under the source or the view is not the
    // given type, and the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.selected_image, "field 'selectedImage'", ImageView.class);
    target.coverBtn = Utils.findRequiredViewAsType(source, R.id.cover_btn, "field 'coverBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", CardView.class);
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.my_listing_img_list, "field 'imageGrid'", RecyclerView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabAdd'", FloatingActionButton.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.placeholderContainer = Utils.findRequiredViewAsType(source, R.id.myListingImageEmptyPlaceholder, "field 'placeholderContainer'", FrameLayout.class);
    target.addPhotoText = Utils.findRequiredViewAsType(source, R.id.add_photo_text, "field 'addPhotoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyListingImageActivity target = this.target;
    // A second unbind() call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind() hits the check above.
    this.target = null;

    target.toolbar = null;
    target.selectedImage = null;
    target.coverBtn = null;
    target.deleteBtn = null;
    target.imageGrid = null;
    target.fabAdd = null;
    target.contentContainer = null;
    target.placeholderContainer = null;
    target.addPhotoText = null;
  }
}
