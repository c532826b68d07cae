/*
 * Shows a listing's photos as a strip of selectable thumbnails. onBindViewHolder picks a URL from
 * each image model, borders the cover image and overlays the selected item. A tap moves the
 * selection held in currentSelection, reports it to the click listener and rebinds the old and new
 * items. coverPhotoUpdatedAt moves the cover flag between two items, and addItem appends a photo
 * to the list shared with the caller.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evneno.reblasts.ConfigurationFiles.ConfigurationManager;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.MixPanel.MyListingImageModel;
import com.evneno.reblasts.R;

import java.util.List;

public class MyListingImageAdapter extends RecyclerView.Adapter<MyListingImageAdapter.MyListingImageViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Position of the selected thumbnail, starting at the first item; only the item at this
     * position shows the alpha overlay.
     */
    private int currentSelection = 0;

    /**
     * The list is public and shared with the caller; direct changes reach the views only after a
     * matching notify call.
     */
    public List<MyListingImageModel> imageList;

    public MyListingImageAdapter(Context context, List<MyListingImageModel> imageList, ItemClickListener clickListener) {
        this.context = context;
        this.imageList = imageList;
        this.itemClickListener = clickListener;
    }

    @Override
    public MyListingImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_my_listing_image, parent, false);
        return new MyListingImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyListingImageViewHolder holder, final int position) {

        // A per-position transition name lets a shared-element transition target this exact
        // thumbnail; the fourth item gets the string resource followed by 3.
        String transitionName = context.getString(R.string.transition_mylisting) + position;
        ViewCompat.setTransitionName(holder.listImage, transitionName);

        MyListingImageModel image = imageList.get(position);
        try {
            // Mid URL first, then Large, then Small; any path not starting with "http" gets the
            // service's content URL prefixed.
            String imageUrl = image.ImageMidUrl;

            if (imageUrl != null && imageUrl.length() > 0) {
                if (!imageUrl.startsWith("http"))
                    imageUrl = ServiceHost.getInstance().contentUrl + imageUrl;

            } else {
                imageUrl = image.ImageLargeUrl;

                if (imageUrl == null || imageUrl.length() == 0) {
                    imageUrl = image.ImageSmallUrl;
                }

                if (imageUrl != null && !imageUrl.startsWith("http"))
                    imageUrl = ServiceHost.getInstance().contentUrl + imageUrl;
            }

            RequestOptions reques = new RequestOptions()
                    .placeholder(R.drawable.ic_listing_placeholder);

            Glide.with(context)
                    .load(imageUrl)
                    .apply(reques)
                    .into(holder.listImage);
        } catch (Exception e) {
            // A failure while choosing the URL or starting the load is only logged, so the border,
            // cover and selection state below are still applied.
            e.printStackTrace();
        }

        // The border drawable depends on which app build is configured.
        if (ConfigurationManager.app == Enums.AppConfig.evneno) {
            holder.coverBorder.setBackgroundResource(R.drawable.evneno_selected_photo_border);
        } else {
            holder.coverBorder.setBackgroundResource(R.drawable.selected_photo_border);
        }


        // Only items flagged as primary show the cover border.
        if(image.IsPrimaryImage){
            holder.coverBorder.setVisibility(View.VISIBLE);
        }
        else{
            holder.coverBorder.setVisibility(View.GONE);
        }


        // update alpha effect based on the selection
        if(currentSelection == position){
            holder.alphaImage.setVisibility(View.VISIBLE);
        }
        else{
            holder.alphaImage.setVisibility(View.GONE);
        }

        // The position is read at tap time because the bound position can be stale after inserts
        // or removals.
        holder.imgContainer.setOnClickListener(v -> {
            int tappedPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder is not currently tied to an item, so the tap is
            // ignored.
            if (tappedPosition == RecyclerView.NO_POSITION) return;
            int lastPosition = currentSelection;
            currentSelection = tappedPosition;
            itemClickListener.onItemClick(holder.listImage, currentSelection);

            // Rebinding both items moves the overlay; tapping the selected item again makes both
            // calls target the same position.
            notifyItemChanged(currentSelection);
            notifyItemChanged(lastPosition);
        });

    }

    @Override
    public int getItemCount() {

        return imageList.size();
    }

    /**
     * Moves the cover image marker from one item to another.
     *
     * @param newCoverPosition position of the new cover image
     * @param oldCoverPosition position of the previous cover image
     */
    public void coverPhotoUpdatedAt( int newCoverPosition, int oldCoverPosition) {
        try {
            // The old flag is cleared before the new one is set, so passing the same index for
            // both leaves that item as the cover.
            imageList.get(oldCoverPosition).IsPrimaryImage = false;
            imageList.get(newCoverPosition).IsPrimaryImage = true;

            notifyItemChanged(oldCoverPosition);
            notifyItemChanged(newCoverPosition);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void addItem(MyListingImageModel item){

        this.imageList.add(item);
        try {
            // Notifies only the appended last position; if that call throws, the whole list is
            // refreshed instead.
            notifyItemInserted(imageList.size()-1);
        }catch (Exception e){
            e.printStackTrace();
            notifyDataSetChanged();
        }

    }

    public class MyListingImageViewHolder extends RecyclerView.ViewHolder {

        ImageView listImage, coverBorder, alphaImage;
        ConstraintLayout imgContainer;

        public MyListingImageViewHolder(View itemView){
            super(itemView);

            listImage = (ImageView) itemView.findViewById(R.id.item_image);
            coverBorder = (ImageView) itemView.findViewById(R.id.item_selection_border);
            alphaImage = (ImageView) itemView.findViewById(R.id.item_alpha_image);
            imgContainer = (ConstraintLayout) itemView.findViewById(R.id.img_container);
        }

    }
}
