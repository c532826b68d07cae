/*
 * Holds one picker cell's views. A tap reports the cell view and the picker type to the delegate,
 * then writes the holder's current position back to the adapter as the selected index.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.R;

public class NumberPickerViewHolder extends RecyclerView.ViewHolder {

    public interface NumberPickerDelegate {
        void numberCellTapped(View parentView, String type);
    }

    public View parentView;
    public TextView item;
    public ImageView imageView;
    private final NumberPickerDelegate numberPickerDelegate;
    /**
     * Updated by the adapter on every bind, since holders are reused for different rows.
     */
    private int position;

    public NumberPickerViewHolder(View itemView, NumberPickerDelegate numberPickerDelegate, String type, NumberPickerAdapter adapter) {
        super(itemView);
        this.parentView = itemView;
        this.item = parentView.findViewById(R.id.round_number_text);
        this.imageView = parentView.findViewById(R.id.round_image_background);
        this.numberPickerDelegate = numberPickerDelegate;
        // The listener reads position when clicked, not when the holder is built, so it reports
        // the row that was last bound.
        this.parentView.setOnClickListener(view -> {
                this.numberPickerDelegate.numberCellTapped(this.parentView, type);
                adapter.setSelectedIndex(position);
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
