/*
 * Starts a firm group search on the owning fragment as the user types, once the field holds at
 * least three characters. For example, "ab" does nothing, while "abc" searches, and each later
 * change searches again.
 */
package com.evneno.reblasts.View;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final FirmGroupSearchFragment owner;

    SearchTextWatcher(FirmGroupSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.searchEditText.getText().toString().length() >= 3) {
            owner.searchFirmGroup(owner.searchEditText.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
