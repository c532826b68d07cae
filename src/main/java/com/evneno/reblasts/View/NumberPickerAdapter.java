/*
 * Shows a list of strings as round picker cells. selectedIndex marks the chosen cell: binding that
 * cell simulates a tap, which calls the delegate and sets selectedIndex to that position. Every
 * other bound cell gets the unselected background, and type passes through each holder to the
 * delegate.
 */
package com.evneno.reblasts.View;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.R;

import java.util.List;

public class NumberPickerAdapter extends RecyclerView.Adapter<NumberPickerViewHolder> {
    private List<String> items;
    private final NumberPickerViewHolder.NumberPickerDelegate numberPickerDelegate;
    private String type;
    private int selectedIndex;

    public NumberPickerAdapter(NumberPickerViewHolder.NumberPickerDelegate numberPickerDelegate, List<String> items, String type, int selectedIndex) {
        this.numberPickerDelegate = numberPickerDelegate;
        this.items = items;
        this.type = type;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Only stores the index; there is no notify call, so cells already on screen keep their look
     * until they are rebound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override public @NonNull NumberPickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_circle_number_picker, parent, false);

        return new NumberPickerViewHolder(view, this.numberPickerDelegate, type, NumberPickerAdapter.this);
    }

    @Override public void onBindViewHolder(@NonNull NumberPickerViewHolder holder, int position) {
        // Position must be set before the click below, because the holder's click handler reads
        // it.
        holder.setPosition(position);
        holder.item.setText(this.items.get(position));

        if (position == selectedIndex) {
            // performClick runs the holder's click listener, so the delegate sees the selected
            // cell as if it had been tapped; this adapter does not set the selected background
            // itself.
            holder.parentView.performClick();
        } else {
            holder.imageView.setBackgroundResource(R.color.filter_unselected_option_color);
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }
}
