/*
 * Lists the groups a shared file can be sent to, one name per row, and highlights rows whose
 * Group.isSelected flag is set. Only the title view reports taps to the ItemClickListener, passing
 * the adapter position. The adapter never changes isSelected, so a highlight changes only after
 * the flag is set elsewhere and the row is bound again.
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
import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.R;

import java.util.List;

public class ShareFileGroupSelectionAdapter extends RecyclerView.Adapter<ShareFileGroupSelectionAdapter.ShareFileGroupSelectionViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference; rows reflect its current contents and selection flags.
     */
    private List<Group> shareFileGroups;
    private ItemClickListener groupSelectionCellClickListener;

    public ShareFileGroupSelectionAdapter(Context context, List<Group> shareFileGroups, ItemClickListener onItemClick) {
        this.context = context;
        this.shareFileGroups = shareFileGroups;
        this.groupSelectionCellClickListener = onItemClick;
    }

    @NonNull
    @Override
    public ShareFileGroupSelectionAdapter.ShareFileGroupSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_share_file_group_selection, parent, false);
        return new ShareFileGroupSelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareFileGroupSelectionAdapter.ShareFileGroupSelectionViewHolder holder, int position) {
        Group group = shareFileGroups.get(position);
        // The header view in the shared cell layout is always hidden in this list.
        holder.header.setVisibility(View.GONE);
        if (group.isSelected) {
            holder.title.setBackgroundResource(R.color.colorBackground);
        }
     else {
            // Resource 0 removes the background; this is needed because a recycled title may still
            // carry the selected color.
            holder.title.setBackgroundResource(0);
        }
        holder.title.setText(group.GroupName);
    }

    @Override
    public int getItemCount() {
        return shareFileGroups.size();
    }

    class ShareFileGroupSelectionViewHolder extends RecyclerView.ViewHolder {
        private TextView header;
        private TextView title;

        ShareFileGroupSelectionViewHolder(View shareFileGroupCellView) {
            super(shareFileGroupCellView);

            header = (TextView) shareFileGroupCellView.findViewById(R.id.share_file_group_selection_cell_header);
            title = (TextView) shareFileGroupCellView.findViewById(R.id.share_file_group_selection_cell_name);
            // The listener sits on the title only, so taps on the row outside the title view are
            // not reported.
            title.setOnClickListener((v) -> {
                groupSelectionCellClickListener.onItemClick(v, getAdapterPosition());
            });
        }
    }
}
