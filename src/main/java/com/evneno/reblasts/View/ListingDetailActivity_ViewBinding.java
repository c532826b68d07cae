/*
 * Binds the views of a ListingDetailActivity layout to the activity's fields, and clears them
 * again on unbind. The constructor looks up each view by id under a source view, which is the
 * window's decor view by default. Each lookup requires the view to exist and to have the stated
 * type, so the layout must already be set on the activity when this runs. unbind nulls every bound
 * field and then refuses a second call.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evneno.reblasts.R;

public class ListingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null here means the bindings were already cleared.
     */
    private ListingDetailActivity target;

    @UiThread
    public ListingDetailActivity_ViewBinding(ListingDetailActivity target) {
        // Using the decor view as the root searches the whole window hierarchy, so any view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListingDetailActivity_ViewBinding(ListingDetailActivity target, View source) {
        this.target = target;

        // The quoted description is used in the error raised when the id is missing or the view
        // has another type, so it names the field that failed.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.listingDetailToolbar, "field 'toolbar'", Toolbar.class);
        target.propertyTypeIcon = Utils.findRequiredViewAsType(source, R.id.propertyTypeIcon, "field 'propertyTypeIcon'", TextView.class);
        target.addressIcon = Utils.findRequiredViewAsType(source, R.id.addressIcon, "field 'addressIcon'", TextView.class);
        target.marketStatusIcon = Utils.findRequiredViewAsType(source, R.id.marketStatusIcon, "field 'marketStatusIcon'", TextView.class);
        target.postDateIcon = Utils.findRequiredViewAsType(source, R.id.postDateIcon, "field 'postDateIcon'", TextView.class);
        target.mapImageView = Utils.findRequiredViewAsType(source, R.id.mapImageView, "field 'mapImageView'", ImageView.class);
        // The field name and the layout id differ here; renaming either one means changing this
        // line and the matching line in unbind.
        target.neighbourIcon = Utils.findRequiredViewAsType(source, R.id.neighbourhoodIcon, "field 'neighbourIcon'", TextView.class);
        target.urlIcon = Utils.findRequiredViewAsType(source, R.id.urlIcon, "field 'urlIcon'", TextView.class);
        target.urlText = Utils.findRequiredViewAsType(source, R.id.url_text, "field 'urlText'", TextView.class);
        target.compensationIcon = Utils.findRequiredViewAsType(source, R.id.compensation_icon, "field 'compensationIcon'", TextView.class);
        target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
        target.discoverMoreButton = Utils.findRequiredViewAsType(source, R.id.discover_more_btn, "field 'discoverMoreButton'", Button.class);
        target.soldLeasedTag = Utils.findRequiredViewAsType(source, R.id.sold_leased_tag, "field 'soldLeasedTag'", TextView.class);
        target.comingSoonTag = Utils.findRequiredViewAsType(source, R.id.coming_soon_tag, "field 'comingSoonTag'", TextView.class);
        target.tempWithDTag = Utils.findRequiredViewAsType(source, R.id.temp_withd_tag, "field 'tempWithDTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListingDetailActivity target = this.target;
        // A second unbind fails at once, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields is what makes a repeated call
        // detectable.
        this.target = null;

        target.toolbar = null;
        target.propertyTypeIcon = null;
        target.addressIcon = null;
        target.marketStatusIcon = null;
        target.postDateIcon = null;
        target.mapImageView = null;
        target.neighbourIcon = null;
        target.urlIcon = null;
        target.urlText = null;
        target.compensationIcon = null;
        target.imagePager = null;
        target.discoverMoreButton = null;
        target.soldLeasedTag = null;
        target.comingSoonTag = null;
        target.tempWithDTag = null;
    }
}
