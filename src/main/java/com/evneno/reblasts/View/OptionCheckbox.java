/*
 * Wraps a row layout holding a title and a checkbox, so that a tap anywhere on the row toggles the
 * box.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evneno.reblasts.R;

public class OptionCheckbox {

    View view;

    TextView titleTextView;
    CheckBox checkBox;

    public OptionCheckbox(View view) {
        titleTextView = view.findViewById(R.id.input_title_text_view);
        checkBox = view.findViewById(R.id.input_check_box);

        this.view = view;

        this.view.setOnClickListener(v -> checkBox.toggle());
    }

    /**
     * isOn is unboxed, so a null value throws. A missing checkbox view is ignored.
     */
    public void setIsOn(Boolean isOn) {
        if (checkBox != null)
            checkBox.setChecked(isOn);
    }
}
