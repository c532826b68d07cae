/*
 * Wraps a filter row view with its title and button and controls its visibility. Disabling wins: a
 * disabled row is GONE, and setVisibility calls are ignored until setIsEnabled(true) shows it
 * again.
 */
package com.evneno.reblasts.View;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evneno.reblasts.R;

public class FilterSelection {
    View view;
    TextView titleTextView;
    Button selectionButton;
    /**
     * A boxed Boolean that starts true, so a new row accepts setVisibility straight away.
     */
    Boolean isEnabled = true;
    public FilterSelection (View v) {
        titleTextView = v.findViewById(R.id.filter_selection_title_view);
        selectionButton = v.findViewById(R.id.filter_selection_button);
        view = v;
    }
    public void setIsEnabled (boolean isEnabled) {
        this.isEnabled = isEnabled;
        if (this.isEnabled && view != null)
            view.setVisibility(View.VISIBLE);
        else if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * Does nothing while the row is disabled, so callers cannot show a row that
     * setIsEnabled(false) hid.
     */
    public void setVisibility (int visibility) {
        if (view != null && isEnabled)
            view.setVisibility(visibility);
    }
}
