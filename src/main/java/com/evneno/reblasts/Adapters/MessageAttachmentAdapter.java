/*
 * Shows images attached to an outgoing message as a horizontal strip of cells. Callers edit the
 * public attachmentList directly and notify the adapter. Each row shows a progress bar until its
 * attachment's uploaded flag is set, then shows the bitmap and a cancel button. A tap on cancel
 * reports the row's current adapter position to the listener.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.IMAttachment;
import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAttachmentAdapter extends RecyclerView.Adapter<MessageAttachmentAdapter.MessageAttachmentViewHolder> {

    private Context context;
    private ItemClickListener cancelItemClickListener;

    /**
     * Public and mutable. The adapter does not notify itself, so whoever changes this list must
     * call the matching notify method.
     */
    public List<IMAttachment> attachmentList;

    public MessageAttachmentAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.cancelItemClickListener = itemClickListener;
        attachmentList = new ArrayList<>();
    }

    @NonNull
    @Override
    public MessageAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(context).inflate(R.layout.cell_im_image_attachment, parent, false);
        return new MessageAttachmentViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAttachmentViewHolder holder, int position) {

        IMAttachment currentAttachment = attachmentList.get(position);

        // INVISIBLE rather than GONE keeps the cell's space reserved while the content changes.
        if (!currentAttachment.uploaded) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.attachmentImage.setVisibility(View.INVISIBLE);
            holder.cancelButton.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.attachmentImage.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            if (currentAttachment.localBitmap != null)
                holder.attachmentImage.setImageBitmap(currentAttachment.localBitmap);
        }
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    class MessageAttachmentViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private ImageView attachmentImage;
        private CardView cancelButton;

        MessageAttachmentViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.attachmentProgressBar);
            attachmentImage = view.findViewById(R.id.imUploadedImage);
            cancelButton = view.findViewById(R.id.messageCardView);
            // Set once per holder. getAdapterPosition is read at tap time, so it follows rows that
            // moved after binding; it returns -1 (NO_POSITION) while the row is being removed.
            cancelButton.setOnClickListener(view1 -> cancelItemClickListener.onItemClick(view1, getAdapterPosition()));
        }
    }
}
