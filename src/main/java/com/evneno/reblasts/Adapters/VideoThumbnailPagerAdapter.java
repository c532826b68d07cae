/*
 * Supplies ViewPager pages that each show one video thumbnail, loaded from the "video_thumbnail"
 * entry of the map at that position. instantiateItem inflates a card, adds it to the container and
 * returns the card itself as the page key. isViewFromObject compares that key to a view by
 * identity, and destroyItem removes the card. Tapping a card passes the image view and the page
 * position to the ItemClickListener.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoThumbnailPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * This empty list is replaced by the constructor's argument, which is kept by reference.
     */
    private List<HashMap<String, String>> videoUrls = new ArrayList<>();
    private ItemClickListener cellClickListener;

    public VideoThumbnailPagerAdapter(Context mContext, List<HashMap<String, String>> videoUrls, ItemClickListener clickListener) {
        this.mContext = mContext;
        this.videoUrls = videoUrls;
        this.cellClickListener = clickListener;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        RelativeLayout layout = (RelativeLayout) mLayoutInflater
                .inflate(R.layout.cell_share_file_detail_video_thumbnail, container, false);
        ImageView image = layout.findViewById(R.id.thumbnail_share_file_video);
        CardView parentLayout = layout.findViewById(R.id.video_card);

        // Any exception thrown while looking up or loading the thumbnail, such as one from a
        // position past the end of the list, is only logged. The card still gets its click handler
        // and is added to the container.
        try {
            String thumbnailUrl = videoUrls.get(position).get("video_thumbnail");
            Glide.with(mContext)
                    .load(thumbnailUrl)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide carries on with its own handling
                        // and sets the loaded or failed result on the view as usual.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(new RequestOptions().placeholder(R.drawable.thumbnail_placeholder))
                    .into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The click passes the ImageView rather than the card, together with the position captured
        // when the page was created.
        parentLayout.setOnClickListener(v -> cellClickListener.onItemClick(image, position));


        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return videoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
