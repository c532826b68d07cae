/*
 * Backs a searchable picker list of strings. originalItems holds the full list and is only read,
 * while items is the list currently shown; the Filter rebuilds items from originalItems on each
 * query. Disabled entries are faded and made untappable through the view holder, and selected
 * entries get a grey background. Taps reach the owning fragment through the holder's delegate.
 * Because the selected list is stored by reference and changed in place, changes made here are
 * visible to whoever passed it in.
 */
package com.evneno.reblasts.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.R;

import java.util.ArrayList;
import java.util.List;

public class GeneralPickerAdapter extends RecyclerView.Adapter<GeneralPickerViewHolder> implements Filterable {

    private List<String> originalItems;
    /**
     * Starts as the same list object as originalItems and is swapped for a filtered list by
     * publishResults.
     */
    private List<String> items;
    private List<String> disabledItems;
    /**
     * add and remove do nothing while this is null.
     */
    private List<String> selectedItems;
    private Context context;
    private boolean multiSelectionEnabled;

    private final GeneralPickerViewHolder.GeneralPickerDelegate generalPickerDelegate;

    /**
     * The fragment serves as both the tap delegate and the source of the Context that the holders
     * use for resources.
     */
    public GeneralPickerAdapter(GeneralPickerFragment generalPickerDelegate, List<String> items, List<String> disabledItems, ArrayList<String> selectedItems, boolean multiSelectionEnabled) {
        this.generalPickerDelegate = generalPickerDelegate;
        this.context = generalPickerDelegate.getContext();
        this.originalItems = items;
        this.items = items;
        this.disabledItems = disabledItems;
        this.selectedItems = selectedItems;
        this.multiSelectionEnabled = multiSelectionEnabled;
    }

    @NonNull
    @Override
    public GeneralPickerViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.cell_general_picker_recyclerview, parent, false);
        return new GeneralPickerViewHolder(context, view, generalPickerDelegate, multiSelectionEnabled);
    }

    /**
     * Duplicates are ignored. A full refresh redraws the backgrounds, since any visible row may
     * show the item.
     */
    public void addSelectedItem(String item) {
        if(selectedItems != null && !selectedItems.contains(item)) {
            selectedItems.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove(Object) drops only the first equal entry, but addSelectedItem never stores
     * duplicates.
     */
    public void removeSelectedItem(String item) {
        if(selectedItems != null && selectedItems.contains(item)) {
            selectedItems.remove(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull GeneralPickerViewHolder holder,
            int position
    ) {
        String item = items.get(position);
        holder.setText(item);

        // Both branches run on every bind because recycled holders keep the alpha, listener and
        // background from their last item.
        if(disabledItems.contains(item)) {
            holder.disableView();
        } else {
            holder.enableView();
        }

        if (selectedItems.contains(item)) {
            holder.parentView.setBackground(context.getResources().getDrawable(R.color.greyedOutText));
        } else {
            holder.parentView.setBackground(context.getResources().getDrawable(R.color.colorWhite));
        }


    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the full one.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> filtered;
                // An empty query restores the full list. Otherwise matching is a case-insensitive
                // substring test, so the query "ap" keeps both "Apple" and "Grape". This runs on
                // the Filter's worker thread.
                if (constraint.length() == 0) {
                    filtered = originalItems;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    String filterText = constraint.toString().toLowerCase();
                    for (String item : originalItems) {
                        if (item.toLowerCase().contains(filterText)) {
                            filteredList.add(item);
                        }
                    }
                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and replaces the list shown, leaving originalItems intact
                // for the next query.
                items = (List<String>) results.values;
                GeneralPickerAdapter.this.notifyDataSetChanged();
            }
        };
    }

}
