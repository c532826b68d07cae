/*
 * SearchView where any keyboard editor action submits the current query to the query listener and
 * then hides the soft keyboard.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import com.evneno.reblasts.R;

public class CustomSearchView extends SearchView {

    /**
     * Inner text field, looked up only when a query listener is set.
     */
    private SearchView.SearchAutoComplete mSearchSrcTextView;
    private Context context;

    public CustomSearchView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void setOnQueryTextListener(final OnQueryTextListener listener)
    {
        super.setOnQueryTextListener(listener);
        // Runs on every listener change, so each call replaces the previous editor-action handler
        // with one bound to the new listener.
        mSearchSrcTextView = findViewById(R.id.search_src_text);
        // Any action id counts as a submit. Returning true consumes the action even when the
        // listener is null, so the keyboard action then does nothing at all.
        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                // The query is submitted before the keyboard is hidden.
                listener.onQueryTextSubmit(getQuery().toString());
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchSrcTextView.getWindowToken(),
                        0);
            }
            return true;
        });
    }
}
