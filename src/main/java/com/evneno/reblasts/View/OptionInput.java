/*
 * Wraps a titled text-input row. Callers can remove it from the layout, show or hide it, and dim
 * and lock its field.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evneno.reblasts.R;

public class OptionInput {

    View view;
    TextView titleTextView;
    EditText editText;

    /**
     * While false, setVisibility is ignored, so the row stays GONE until setIsEnabled(true).
     */
    Boolean isEnabled = true;

    public OptionInput(View view) {
        titleTextView = view.findViewById(R.id.input_title_text_view);
        editText = view.findViewById(R.id.input_edit_text);

        this.view = view;
    }

    public void setIsEnabled(boolean enabled) {
        isEnabled = enabled;

        if (isEnabled) {
            if (view != null)
                view.setVisibility(View.VISIBLE);
            return;
        }
        if (view != null)
            view.setVisibility(View.GONE);

    }

    public void setVisibility(int visibility) {
        if (view != null && isEnabled)
            view.setVisibility(visibility);
    }

    /**
     * Dims the field and title to half alpha and blocks focus when disabled. It dereferences view,
     * editText and titleTextView directly, so all three must exist in the layout.
     */
    public void setUserInteractionEnabled(Boolean enabled) {
        view.setEnabled(enabled);
        editText.setAlpha(enabled ? 1 : 0.5f);
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);


        titleTextView.setAlpha(!enabled ? 0.5f : 1);
    }
}
