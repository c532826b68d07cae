/*
 * Shows submenu options as rows with a title and a checkbox, and moves a tapped option to the top
 * as the one selected option. The adapter keeps the caller's list by reference, so binding,
 * setSelectedOption and getDisplayList all read and reorder that same list. A tap on a row's title
 * hides the soft keyboard, then reorders and reselects the list and redraws every row, and then
 * reports the tap to the SubMenuItemClickListener.
 */
package com.evneno.reblasts.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.EventListeners.SubMenuItemClickListener;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.List;

public class SubmenuAdapter extends RecyclerView.Adapter<SubmenuAdapter.SubmenuViewHolder> {

    private Context context;
    private List<ListingSubmenuOptions> displayList;
    private SubMenuItemClickListener itemClickListener;


    /**
     * Keeps the list by reference, so the reordering done on taps is visible to whoever passed it
     * in. The context is cast to Activity when a title is tapped, so it must be an Activity.
     */
    public SubmenuAdapter(Context activity, List<ListingSubmenuOptions> adapterList, SubMenuItemClickListener itemClickListener) {
        this.context = activity;
        this.displayList = adapterList;
        this.itemClickListener = itemClickListener;
    }

    public List<ListingSubmenuOptions> getDisplayList() {
        return displayList;
    }

    @NonNull
    @Override
    public SubmenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_submenu_item, viewGroup, false);
        return new SubmenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubmenuViewHolder holder, int position) {

        final ListingSubmenuOptions cellData = displayList.get(position);
        // Every row is bound as a plain item, with the header hidden and the title shown, because
        // recycled views may still hold another row's state.
        holder.headerLayout.setVisibility(View.GONE);
        holder.title.setVisibility(View.VISIBLE);
        if (cellData.title != null) {
            holder.title.setText(cellData.title);
        } else {
            holder.title.setText("");
        }




        holder.bottomBorderView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        holder.title.setBackgroundColor(context.getResources().getColor(R.color.filter_background_color));
        holder.title.setTextColor(context.getResources().getColor(R.color.colorWhite));

        holder.selectionCheck.setVisibility(View.VISIBLE);
        // The checkbox mirrors the option's isSelected flag; after a tap, setSelectedOption leaves
        // that flag true only on the tapped option.
        holder.selectionCheck.setChecked(displayList.get(position).isSelected);
        holder.title.setOnClickListener(v -> {
            UtilHelper.hideSoftKeyboard((Activity) context);
            int tappedPosition = holder.getAdapterPosition();
            setSelectedOption(displayList.get(position));
            itemClickListener.onItemClick(v, tappedPosition, cellData);
        });

    }


    /**
     * Clears every isSelected flag, then finds the first option whose value equals the given one,
     * moves it to index 0 and marks it selected. For example, tapping C in [A, B, C] gives [C, A,
     * B] with only C checked. If no value matches, the order stays the same and nothing is
     * selected. The given option's value must be non-null. The full refresh is needed because
     * every row's position may change.
     */
    private void setSelectedOption(ListingSubmenuOptions value) {
        for (ListingSubmenuOptions option : displayList) {
            option.isSelected = false;
        }
        for (int i = 0; i < displayList.size(); i++) {
            if (value.value.equals(displayList.get(i).value)) {
                displayList.remove(i);
                displayList.add(0, value);
                value.isSelected = true;
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Points the adapter at a new empty list rather than emptying the old one, so the list passed
     * to the constructor keeps its items, and getDisplayList returns the new list from then on.
     */
    public void clearResults() {
        this.displayList = new ArrayList<>();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return displayList.size();
    }

    class SubmenuViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView sectionHeader;
        View bottomBorderView;
        LinearLayout headerLayout;
        RelativeLayout backgroundLayout;
        AppCompatCheckBox selectionCheck;


        SubmenuViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionHeader = itemView.findViewById(R.id.submenu_header);
            title = itemView.findViewById(R.id.submenu_title);
            selectionCheck = itemView.findViewById(R.id.multi_select_check);
            headerLayout = itemView.findViewById(R.id.header_layout);
            backgroundLayout = itemView.findViewById(R.id.cell_listing_submenu_layout);
            bottomBorderView = itemView.findViewById(R.id.border_view);
        }
    }

}
