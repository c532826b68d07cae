/*
 * Wraps a tappable row whose subtitle shows either the chosen ListingSubmenuOptions entry or the
 * placeholder "please select" in gray. Selecting an option writes its title into the subtitle and
 * notifies the optional callback. The isEnabled flag gates later visibility changes.
 */
package com.evneno.reblasts.View;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evneno.reblasts.Model.POJO.ListingSubmenuOptions;
import com.evneno.reblasts.R;

public class OptionSelection {

    View view;
    TextView titleTextView;
    TextView subtitleTextView;
    public Boolean isEnabled = true;

    OptionsSelectionCallback callback;

    public OptionSelection(View view) {
        this(view, null);
    }

    public OptionSelection(View view, OptionsSelectionCallback callback) {
        this.view = view;
        titleTextView = view.findViewById(R.id.input_title_text_view);
        subtitleTextView = view.findViewById(R.id.input_subtitle_text_view);
        this.callback = callback;

        // Appending "" turns the CharSequence into a String. The placeholder match ignores case,
        // so "Please Select" also turns gray.
        String currentText = subtitleTextView.getText() + "";
        if (currentText.equalsIgnoreCase("please select")) {
            subtitleTextView.setTextColor(Color.GRAY);
        } else {
            subtitleTextView.setTextColor(Color.BLACK);
        }
    }

    private ListingSubmenuOptions _selectedOption;

    public void setSelectedOption(ListingSubmenuOptions selectedOption) {
        this._selectedOption = selectedOption;
        // A null option still clears the stored selection and fires the callback, but leaves the
        // subtitle text unchanged.
        if (this._selectedOption != null && subtitleTextView != null) {
            this.setSubtitleTextView(this._selectedOption.title);
        }

        if (callback != null) {
            callback.optionSelected(this);
        }
    }

    public void setSubtitleTextView(String string) {
        // Null or empty strings are ignored, keeping the previous text and color.
        if (!TextUtils.isEmpty(string)) {
            subtitleTextView.setText(string);
            if (string.equalsIgnoreCase("please select")) {
                subtitleTextView.setTextColor(Color.GRAY);
            } else {
                subtitleTextView.setTextColor(Color.BLACK);
            }
        }
    }

    public ListingSubmenuOptions getSelectedOption() {
        return _selectedOption;
    }

    /**
     * Changes only clickability and color. Enabled sets black even over the placeholder; disabled
     * uses black at alpha 127 of 255, about half transparent.
     */
    public void setEnabled(boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
        if (subtitleTextView != null)
            subtitleTextView.setTextColor(enabled ? Color.BLACK : Color.argb(127, 0, 0, 0));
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

    /**
     * Ignored while isEnabled is false, so a row removed with setIsEnabled(false) cannot be shown
     * again this way.
     */
    public void setVisibility(int visibility) {
        if (view != null && isEnabled) {
            view.setVisibility(visibility);
        }
    }
}
