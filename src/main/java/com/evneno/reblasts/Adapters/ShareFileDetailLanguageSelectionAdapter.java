/*
 * Lists the language versions of a shared file, one title per row, and reports taps to an
 * ItemClickListener with the row's adapter position. The constructor copies only attachments with
 * a non-null FileName into its own list, so a position refers to that filtered list rather than to
 * the caller's list.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.LanguageAttachment;
import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.List;

public class ShareFileDetailLanguageSelectionAdapter extends RecyclerView.Adapter<ShareFileDetailLanguageSelectionAdapter.ShareFileDetailLanguageSelectionViewHolder> {

    private Context context;
    /**
     * A private filtered copy, so later changes to the caller's list do not reach the adapter.
     */
    private List<LanguageAttachment> languageAttachmentList;
    private ItemClickListener cellClickListener;


    public ShareFileDetailLanguageSelectionAdapter(Context context, List<LanguageAttachment> languageAttachmentList,ItemClickListener onItemClick ) {
        this.languageAttachmentList = new ArrayList<>();
        this.context = context;
        // Example: attachments A, B (null FileName) and C give rows A and C. Tapping the second
        // row reports position 1, which is C here but B in the original list.
        for (int i = 0; i < languageAttachmentList.size(); i++) {
            LanguageAttachment attachment = languageAttachmentList.get(i);
            if (attachment.FileName != null) {
                this.languageAttachmentList.add(attachment);
            }
        }
        this.cellClickListener = onItemClick;
    }

    @NonNull
    @Override
    public ShareFileDetailLanguageSelectionAdapter.ShareFileDetailLanguageSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.cell_share_file_detail_language_selection, parent,false); //Inflating the layout

        ShareFileDetailLanguageSelectionAdapter.ShareFileDetailLanguageSelectionViewHolder viewHolder = new ShareFileDetailLanguageSelectionAdapter.ShareFileDetailLanguageSelectionViewHolder(view); //Creating ViewHolder and passing the object of type view

        return viewHolder; // Returning the created object
    }

    @Override
    public void onBindViewHolder(@NonNull ShareFileDetailLanguageSelectionAdapter.ShareFileDetailLanguageSelectionViewHolder holder, int position) {
        LanguageAttachment languageAttachment = languageAttachmentList.get(position);
        // The row shows DisplayName, even though the filtering was done on FileName.
        holder.title.setText(languageAttachment.DisplayName);
    }

    @Override
    public int getItemCount() {
        return languageAttachmentList.size();
    }

    class ShareFileDetailLanguageSelectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ShareFileDetailLanguageSelectionViewHolder(View shareFileDetailLanguageSelectionCellView) {
            super(shareFileDetailLanguageSelectionCellView);

            title = (TextView) shareFileDetailLanguageSelectionCellView.findViewById(R.id.share_file_language_selection_title_cell);


            // getAdapterPosition is read at tap time, so the reported index follows moved rows;
            // during a pending layout it can be RecyclerView.NO_POSITION.
            shareFileDetailLanguageSelectionCellView.setOnClickListener(v -> cellClickListener.onItemClick(v,getAdapterPosition()));
        }
    }
}
