package com.evneno.reblasts.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evneno.reblasts.R;

public class GeneralPickerViewHolder extends RecyclerView.ViewHolder {

    public View parentView;

    private TextView item;
    /**
     * Holds the text currently bound, so the click listener reports the item shown now even after
     * the holder is recycled.
     */
    private String itemValue;
    private Context context;
    private boolean multiSelectionEnabled;

    private final GeneralPickerDelegate generalPickerDelegate;

    /**
     * The interface which governs the delegation of tapping on a cell of the general picker page.
     * Use this delegate to communicate with the parent if you need to.
     */

    public interface GeneralPickerDelegate {
        void generalCellTapped(String item);
    }

    /**
     * The constructor for the general picker cell.
     *
     * @param context               takes in the context from the parent cell
     * @param view                  the view passed from the parent cell
     * @param generalPickerDelegate receives the tapped item
     * @param multiSelectionEnabled whether several items may be selected
     */
    public GeneralPickerViewHolder(Context context, View view, GeneralPickerDelegate generalPickerDelegate, boolean multiSelectionEnabled) {
        super(view);
        this.context = context;
        this.generalPickerDelegate = generalPickerDelegate;
        parentView = view;
        item = view.findViewById(R.id.general_picker_text_view);
        this.multiSelectionEnabled = multiSelectionEnabled;
    }

    /**
     * Calling this will set the text of the cell to the given item
     *
     * @param item takes in a string and sets the cell text to that value
     */
    public void setText(String item) {
        itemValue = item;
        this.item.setText(itemValue);
    }

    /**
     * Calling this method sets the opacity of the text and sets a tap event listener on the text
     * view which sends the selected item back to the parent
     */
    public void enableView() {
        // Full opacity undoes an earlier disableView call on a recycled holder.
        item.setAlpha(1);
        item.setOnClickListener(v -> {
            // The delegate hears about every tap, in single and in multi selection mode.
            this.generalPickerDelegate.generalCellTapped(itemValue);
            // In multi selection mode the cell also changes its own background right away instead
            // of waiting for a rebind.
            if(multiSelectionEnabled){
                itemView.setClickable(false);
                if (parentView.getBackground() instanceof ColorDrawable && ((ColorDrawable) parentView.getBackground()).getColor() == context.getResources().getColor(R.color.greyedOutText)) {
                    parentView.setBackground(context.getResources().getDrawable(R.color.colorWhite));
                } else {
                    parentView.setBackground(context.getResources().getDrawable(R.color.greyedOutText));
                }
            }
        });
    }

    /**
     * Calling this method sets the text to 50% opacity and drops the tap listener an earlier bind set
     */
    public void disableView() {
        item.setAlpha(0.5f);
        item.setOnClickListener(null);
    }
}
