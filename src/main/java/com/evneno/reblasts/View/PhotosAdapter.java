/*
 * Shows photos in a grid. Tapping a photo whose file exists and is non-empty toggles its
 * selection, up to five at a time. Selection is kept in step in two places: each Photo's selected
 * flag and the selectedFiles list. The list's order gives the 1-based number drawn on each
 * selected tile. Every toggle rebinds all items, so those numbers renumber after a removal.
 */
package com.evneno.reblasts.View;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evneno.reblasts.Model.POJO.Photo;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.ToastHelper;

import java.io.File;
import java.util.ArrayList;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.SingleViewHolder>{

    /**
     * Row-height divisor. Set it before views are created, since only onCreateViewHolder reads it.
     */
    private int columns = 4;
    private ArrayList<Photo> photos = new ArrayList<>();
    private ArrayList<Photo> selectedFiles = new ArrayList<>();

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setColumns(int columns){
        this.columns = columns;
    }

    /**
     * Returns the adapter's own list in selection order, not a copy, so later taps change what the
     * caller holds.
     */
    public ArrayList<Photo> getSelectedFiles(){
        return selectedFiles;
    }

    @NonNull
    @Override
    public PhotosAdapter.SingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each tile takes an equal share of the parent's measured height; for example, 1200 px
        // over 4 columns gives 300 px. A parent not yet measured gives 0.
        layoutParams.height = parent.getMeasuredHeight()/columns;
        view.setLayoutParams(layoutParams);

        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotosAdapter.SingleViewHolder holder, int position) {
        holder.bindTo(photos.get(position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class SingleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView photoPreview;
        private TextView checkSelect;

        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            photoPreview = itemView.findViewById(R.id.photo_preview);
            checkSelect = itemView.findViewById(R.id.checkSelect);
            itemView.setOnClickListener(this);
        }

        public void bindTo(Photo photo){
            // DiskCacheStrategy.ALL caches both the source and the decoded image, so the full
            // rebind after each toggle can be served from cache.
            Glide.with(photoPreview.getContext())
                    .load(photo.getPathFile())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoPreview);

            if(photo.isSelected()){
                checkSelect.setVisibility(View.VISIBLE);
                // The badge shows selection order: the third photo picked has index 2 and shows
                // "3".
                checkSelect.setText(selectedFiles.indexOf(photo) + 1 + "");
            }else{
                checkSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Taps during an adapter update have no position and are dropped.
            if(position == RecyclerView.NO_POSITION){
                return;
            }
            Photo photo = photos.get(position);

            File tmp = new File(photo.getPathFile());
            // Missing or zero-length files cannot be selected; the tap does nothing.
            if(tmp.exists() && tmp.length() > 0){
                addElementOrRemove(photo);
            }
        }

        private void addElementOrRemove(Photo photo){

            // The flag flips first and is flipped back below if the limit is hit.
            photo.setSelected( !photo.isSelected() );

            if(photo.isSelected()){

                // With five photos already chosen, a sixth tap reverts the flag and shows the
                // limit toast, so at most five photos are ever selected.
                if(selectedFiles.size() < 5){
                    selectedFiles.add(photo);
                }else{
                    photo.setSelected(false);
                    ToastHelper.makeToast(itemView.getContext(), itemView.getContext().getString(R.string.gallery_files_limit));
                }

            }else{
                // Removal uses equals, and later picks move down. For example, removing #2 of 4
                // makes #3 and #4 show 2 and 3 once rebound.
                selectedFiles.remove(photo);
            }
            notifyDataSetChanged();
        }
    }
}
