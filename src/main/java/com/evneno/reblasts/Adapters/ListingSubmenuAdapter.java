/*
 * Shows submenu options, as section headers and selectable items, in a RecyclerView with a text
 * filter. Two lists are kept: originalDisplayList is the source, and displayList is what is shown.
 * The filter reads the source and publishes its result into displayList. In single-select mode a
 * tap goes straight to the listener. In multi-select mode the tap toggles the item's isSelected
 * flag, rebinds the row and then notifies the listener. Transparent mode swaps the row colours for
 * white text on the filter background.
 */
package com.evneno.reblasts.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.EventListeners.SubMenuItemClickListener;
import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.UtilHelper;

import java.util.ArrayList;
import java.util.List;

public class ListingSubmenuAdapter extends RecyclerView.Adapter<ListingSubmenuAdapter.SubMenuViewHolder> implements Filterable {

    private Context context;
    /**
     * Filter source. Filtered lists hold the same option objects, so a selection toggled while
     * filtered is kept when the filter is cleared.
     */
    private List<ListingSubmenuOptions> originalDisplayList;
    private List<ListingSubmenuOptions> displayList;
    private SubMenuItemClickListener itemClickListener;
    private boolean isMultiSelectType = false;

    private boolean transparentMode = false;

    /**
     * Both lists start as the same list object that the caller passed in.
     */
    public ListingSubmenuAdapter(Context context, List<ListingSubmenuOptions> menuList, SubMenuItemClickListener clickListener, boolean isMultiSelect, boolean transparentMode) {
        this.context = context;
        this.originalDisplayList = menuList;
        this.displayList = menuList;
        this.itemClickListener = clickListener;
        this.isMultiSelectType = isMultiSelect;
        this.transparentMode = transparentMode;
    }

    public ListingSubmenuAdapter(Context context, List<ListingSubmenuOptions> menuList, SubMenuItemClickListener clickListener, boolean isMultiSelect) {
        this(context, menuList, clickListener, isMultiSelect, false);
    }

    @NonNull
    @Override
    public SubMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutResourceId = R.layout.cell_listing_submenu_item;
        View cellView = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        return new SubMenuViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubMenuViewHolder holder, int position) {
        ListingSubmenuOptions option = displayList.get(position);

        // section header
        if (option.isSection) {
            holder.title.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.VISIBLE);
            if (option.section != null) {
                holder.sectionHeader.setText(option.section);
            }
            holder.selectionCheck.setVisibility(View.GONE);
        }
        // item title
        else {
            holder.title.setVisibility(View.VISIBLE);
            holder.headerLayout.setVisibility(View.GONE);
            if (option.title != null) {
                holder.title.setText(option.title);
            }

            // Transparent rows get a white border and white text on the filter background.
            // Otherwise the title background shows selection: grey when selected, white when not.
            if(transparentMode){
                holder.bottomBorderView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.title.setBackgroundColor(context.getResources().getColor(R.color.filter_background_color));
                holder.title.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.title.setBackgroundColor(context.getResources().getColor(displayList.get(position).isSelected ? R.color.greyedOutText : android.R.color.white));
            }
            holder.selectionCheck.setVisibility(isMultiSelectType ? View.VISIBLE : View.GONE);
            holder.selectionCheck.setChecked(displayList.get(position).isSelected);

            // A disabled colour overrides both modes. Enabled transparent rows keep the white text
            // set above.
            if (option.isDisabled) {
                holder.title.setTextColor(context.getResources().getColor(R.color.lighterGrey));
            } else if (!transparentMode) {
                holder.title.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            }
        }

        // set listeners
        if (!option.isDisabled) {
            holder.title.setOnClickListener(view -> {
                UtilHelper.hideSoftKeyboard((Activity)context);
                if (!isMultiSelectType) {
                    // Single-select reports holder.getAdapterPosition() at tap time. Multi-select
                    // uses the position captured when the row was bound.
                    itemClickListener.onItemClick(view, holder.getAdapterPosition(), option);
                } else {
                    changeCheckedState(view, position);
                }
            });
        } else {
            holder.title.setOnClickListener(null);
        }
    }

    /**
     * Flips the item's flag, rebinds that row, then reports the item with its new state. For
     * example, an unchecked item at 3 becomes selected, and row 3 rebinds checked with a grey
     * background when not in transparent mode.
     */
    private void changeCheckedState(View view, int position) {
        displayList.get(position).isSelected = !displayList.get(position).isSelected;
        notifyItemChanged(position);
        itemClickListener.onItemClick(view, position, displayList.get(position));
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    /**
     * Replaces both lists with new empty lists rather than clearing them, so the list the caller
     * passed in is left as it was.
     */
    public void clearResults() {
        originalDisplayList = new ArrayList<>();
        displayList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ListingSubmenuOptions> filteredList;
                // An empty query restores the source list object itself. Otherwise titles are
                // matched case-insensitively as substrings; for example, "Pool" matches a title of
                // "Swimming Pool".
                if (constraint.length() == 0) {
                    filteredList = originalDisplayList;
                } else {
                    String query = constraint.toString().toLowerCase();
                    filteredList = new ArrayList<>();
                    for (ListingSubmenuOptions listingSubmenuOption : originalDisplayList) {
                        if (listingSubmenuOption.title.toLowerCase().contains(query)) {
                            filteredList.add(listingSubmenuOption);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering and swaps in the result, either a
                // new list or the source list itself.
                displayList = (List<ListingSubmenuOptions>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class SubMenuViewHolder extends RecyclerView.ViewHolder {
        TextView sectionHeader;
        TextView title;
        CheckBox selectionCheck;
        LinearLayout headerLayout;
        RelativeLayout backgroundLayout;
        View bottomBorderView;

        SubMenuViewHolder(View view) {
            super(view);
            sectionHeader = view.findViewById(R.id.submenu_header);
            title = view.findViewById(R.id.submenu_title);
            selectionCheck = view.findViewById(R.id.multi_select_check);
            headerLayout = view.findViewById(R.id.header_layout);
            backgroundLayout = view.findViewById(R.id.cell_listing_submenu_layout);
            bottomBorderView = view.findViewById(R.id.border_view);
        }
    }
}
