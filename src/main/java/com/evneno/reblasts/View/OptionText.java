/*
 * Wraps a text row so callers can set its text from a String, a Spannable or a string resource,
 * and change its style and visibility.
 */
package com.evneno.reblasts.View;

import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.evneno.reblasts.R;

public class OptionText {

    public TextView textView;
    private View underlineBorder;

    private View view;

    public OptionText(View view) {
        this.view = view;

        textView = view.findViewById(R.id.option_title_text_view);
        underlineBorder = view.findViewById(R.id.option_border_view);
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public void setText(String string) {
        if (textView != null)
            textView.setText(string);
    }

    public void setText(Spannable spannable) {
        if (textView != null)
            textView.setText(spannable);
    }

    /**
     * resId is a string resource id, so an int argument shows the resource text, not the number.
     */
    public void setText(int resId) {
        if (textView != null)
            textView.setText(resId);
    }

    /**
     * Keeps the current typeface family and applies the style constant, for example Typeface.BOLD.
     */
    public void setTypeface(int style) {
        if (textView != null)
            textView.setTypeface(textView.getTypeface(), style);
    }
}
