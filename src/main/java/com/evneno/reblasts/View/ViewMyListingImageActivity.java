/*
 * Shows one listing image full screen in a zoomable image view as the destination of a
 * shared-element transition. onCreate reads the image URL and the transition name from the
 * launching intent and postpones the enter transition. It then calls loadImage, whose Glide target
 * restarts the transition once the image has loaded or failed.
 */
package com.evneno.reblasts.View;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.TouchImageView;

public class ViewMyListingImageActivity extends BaseActivity {

    private TouchImageView imageHolder;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_my_listing_image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.view_listing_image_screen_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        imageUrl = getIntent().getStringExtra("listingImage");

        imageHolder = findViewById(R.id.full_image);
        // The transition name must equal the one set on the sending view, or the framework cannot
        // pair the two views for the shared-element animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = getIntent().getStringExtra("Image_Transition_Name");
            ViewCompat.setTransitionName(imageHolder, transitionName);
        }

        // Postponing stops the transition from animating an empty view. It has to happen before
        // loadImage so that the target callbacks have a postponed transition to restart.
        supportPostponeEnterTransition();
        loadImage();
    }

    private void loadImage() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_listing_placeholder);

        SimpleTarget simpleTarget = new SimpleTarget<BitmapDrawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                imageHolder.setImageDrawable(placeholder);
            }
            @Override
            public void onResourceReady(BitmapDrawable resource, Transition<? super BitmapDrawable> transition) {
                supportStartPostponedEnterTransition();
                imageHolder.setImageBitmap(resource.getBitmap());
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                supportStartPostponedEnterTransition();
            }
        };

        Glide.with(this)
                .load(imageUrl)
                .apply(requestOptions)
                .into(simpleTarget);
    }
}
