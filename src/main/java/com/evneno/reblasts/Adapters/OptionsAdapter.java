/*
 * Shows a list of selectable options in a RecyclerView, with an optional header row at position 0
 * that holds an image when an image resource id other than -1 is given. Filtering swaps the shown
 * list between the full list and a filtered copy. Adapter positions include the header row, so
 * binding and itemAtIndex subtract it before indexing the shown list. Cell clicks come back to the
 * adapter itself, which flips the item's isSelected flag; when an additional listener is set, the
 * flag is flipped back after that listener is called.
 */
package com.evneno.reblasts.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.EventListeners.ItemClickListener;
import com.evneno.reblasts.Model.POJO.OptionItem;
import com.evneno.reblasts.R;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemClickListener {

    /**
     * View type ids returned by getItemViewType. The header type is only produced when imageId is
     * not -1.
     */
    public static int VIEWTYPE_HEADER = 0;
    public static int VIEWTYPE_CELL = 1;
    /**
     * The full, unfiltered list. At first it is the same list object as displayOptions.
     */
    private ArrayList<OptionItem> options;
    /**
     * The rows actually shown. It is either the same object as options or a filtered copy built by
     * filterOptionItems.
     */
    private ArrayList<OptionItem> displayOptions;
    /**
     * -1 means there is no header row. Any other value is a drawable resource id shown in the row
     * at position 0.
     */
    private int imageId = -1;
    private Context context;
    private ItemClickListener additionalClickListener;

    // data is passed into the constructor
    public OptionsAdapter(ArrayList<OptionItem> data, Context context) {
        this(data, context, -1);
    }

    /**
     * Both list fields take the caller's list reference, so until a filter runs they are the same
     * list.
     */
    public OptionsAdapter(ArrayList<OptionItem> data, Context context, int imageId) {
        this.imageId = imageId;
        this.context = context;
        this.options = data;
        this.displayOptions = data;
    }

    private ItemClickListener clickListener;

    public void setAdditionalClickListener(ItemClickListener additionalClickListener) {
        this.additionalClickListener = additionalClickListener;
    }

    /**
     * A null or blank query restores the full list. Otherwise an item is kept when its trimmed
     * display text, or its agent group's lower-cased country code, contains the trimmed,
     * lower-cased query. For example, the query " CA " keeps an item displayed as "Cascade" and an
     * item whose group code is "CA".
     */
    public void filterOptionItems(final String query) {
        if(query == null || query.trim().isEmpty()) {
            displayOptions = options;
            notifyDataSetChanged();
        } else {
            ArrayList<OptionItem> filtered = new ArrayList<>();
            for (OptionItem optionItem : options) {
                //if it is agent we need to filter by agent name and country
                String regionCode = "";
                // Items without an agent group keep an empty code. Because the query here is
                // non-blank, an empty code never matches, so only the display text counts for
                // them.
                if(optionItem.remaxAgentGroup != null) {
                    regionCode = optionItem.remaxAgentGroup.getCountryCode().toLowerCase();
                }
                if(optionItem.display.trim().toLowerCase().contains(query.trim().toLowerCase()) || regionCode.contains(query.trim().toLowerCase())) {
                    filtered.add(optionItem);
                }
            }
            displayOptions = filtered;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, every row is a cell, including row 0.
        if(imageId == -1) {
            return VIEWTYPE_CELL;
        }
        return position == 0 ? VIEWTYPE_HEADER : VIEWTYPE_CELL;
    }


    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEWTYPE_CELL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_general_picker_recyclerview, parent, false);
            return new OptionsViewHolder(view, this);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_general_header_recyclerview, parent, false);
            return new OptionsHeaderViewHolder(view);
        }
    }


    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row only shows the image for imageId. It has no option item behind it.
        if(holder.getItemViewType() == VIEWTYPE_HEADER) {
            ((OptionsHeaderViewHolder) holder).backgroundImageView.setImageDrawable(ContextCompat.getDrawable(context, imageId));
        } else if(holder.getItemViewType() == VIEWTYPE_CELL) {
            // Converts an adapter position to a displayOptions index. With a header, adapter
            // position 3 becomes index 2.
            position = position - (imageId == -1? 0 : 1);
            if (position >= 0) {
                OptionItem optionItem = displayOptions.get(position);
                OptionsViewHolder myViewHolder = (OptionsViewHolder) holder;
                myViewHolder.titleTextView.setText(optionItem.display);
                if (context != null) {
                    // A selected item gets the grey background and an unselected one gets white,
                    // so rebinding after a toggle repaints the row.
                    myViewHolder.backgroundView.setBackground(context.getResources().getDrawable(optionItem.isSelected ? R.color.selectionGrey : R.color.colorWhite));
                }
            }
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Adds one row for the header when an image id is set. An empty filter result with a
        // header therefore still shows one row.
        return displayOptions.size() + (imageId == -1? 0 : 1);
    }

    /**
     * A cell holder that passes its clicks to the adapter, which is given as the listener in
     * onCreateViewHolder.
     */
    public static class OptionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleTextView;
        public View backgroundView;
        public ItemClickListener clickListener;
        public OptionsViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.general_picker_text_view);
            backgroundView = itemView.findViewById(R.id.general_picker_linear_layout);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition still includes the header offset, and it is -1 while the
                // adapter is updating. itemAtIndex returns null for -1, so such a click does
                // nothing.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    public static class OptionsHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImageView;

        public OptionsHeaderViewHolder(View itemView) {
            super(itemView);
            backgroundImageView = itemView.findViewById(R.id.background_image_view);
        }

    }
    /**
     * The item is flipped and all rows are redrawn. If an additional listener exists, it is called
     * while the item is in the flipped state, and then the flag is flipped back and redrawn. So
     * the selection only stays when no additional listener is set. The listener receives the raw
     * adapter position, which includes the header offset.
     */
    @Override
    public void onItemClick(View view, int position) {
        final OptionItem optionItem = itemAtIndex(position);
        if (optionItem != null) {
            optionItem.isSelected = !optionItem.isSelected;
            notifyDataSetChanged();
            if (additionalClickListener != null) {
                additionalClickListener.onItemClick(view, position);
                optionItem.isSelected = !optionItem.isSelected;
                notifyDataSetChanged();
            }
        }
    }

    // convenience method for getting data at click position
    public OptionItem itemAtIndex(int position) {
        // Returns null for the header row and for any index outside displayOptions. With a header,
        // position 0 becomes -1 and position size+1 becomes size.
        position = position - (imageId == -1? 0 : 1);
        if(position >= 0 && position < displayOptions.size()) {
            return displayOptions.get(position);
        }
        return null;
    }
}
