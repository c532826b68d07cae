/*
 * Shows video thumbnails for a shared file in a RecyclerView, one ImageView per entry, loading
 * each image with Glide. Each entry is a map whose "video_thumbnail" value is the image source
 * handed to Glide. Taps on a cell go to an ItemClickListener with the cell's adapter position.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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

public class ShareFileDetailThumbnailAdapter  extends RecyclerView.Adapter<ShareFileDetailThumbnailAdapter.ShareFileDetailThumbnailViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    private List<HashMap<String, String>> videoUrls;
    private ItemClickListener cellClickListener;


    public ShareFileDetailThumbnailAdapter(Context context, List<HashMap<String, String>> videoUrls, ItemClickListener onItemClick ) {
        this.videoUrls = new ArrayList<>();
        this.context = context;
        this.videoUrls = videoUrls;
        this.cellClickListener = onItemClick;
    }

    @NonNull
    @Override
    public ShareFileDetailThumbnailAdapter.ShareFileDetailThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.cell_share_file_detail_video_thumbnail, parent,false); //Inflating the layout

        ShareFileDetailThumbnailAdapter.ShareFileDetailThumbnailViewHolder viewHolder = new ShareFileDetailThumbnailAdapter.ShareFileDetailThumbnailViewHolder(view); //Creating ViewHolder and passing the object of type view

        return viewHolder; // Returning the created object
    }

    @Override
    public void onBindViewHolder(@NonNull ShareFileDetailThumbnailAdapter.ShareFileDetailThumbnailViewHolder holder, int position) {
        try {
            // Only the "video_thumbnail" key is read, and any other keys in the map are ignored
            // here. The thumbnail_placeholder drawable is shown until the load finishes.
            String videoThumbnail = videoUrls.get(position).get("video_thumbnail");
            //uses Glide image loading library
            Glide
                    .with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(context.getResources().getDrawable(R.drawable.thumbnail_placeholder)))
                    .load(videoThumbnail)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false tells Glide the event was not consumed, so Glide
                            // still handles the failure itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Likewise, returning false lets Glide put the loaded drawable into
                            // the thumbnail view itself.
                            return false;
                        }
                    })
                    .into(holder.thumbnail);

        } catch (Exception ex) {
            // Any exception thrown while reading the entry or starting the load is only logged,
            // and the cell keeps whatever image it last showed.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The size of the shared list, read live on each call.
        return videoUrls.size();
    }

    class ShareFileDetailThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        ShareFileDetailThumbnailViewHolder(View shareFileDetailThumbnailCellView) {
            super(shareFileDetailThumbnailCellView);

            thumbnail = (ImageView) shareFileDetailThumbnailCellView.findViewById(R.id.thumbnail_share_file_video);

            // The whole cell is clickable, and the position is read at tap time so it stays
            // correct after items move.
            shareFileDetailThumbnailCellView.setOnClickListener(v -> cellClickListener.onItemClick(v,getAdapterPosition()));
        }
    }
}
