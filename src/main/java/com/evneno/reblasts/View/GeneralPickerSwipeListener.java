/*
 * Closes the picker fragment when CustomOnTouchListener reports a swipe to the right. All other
 * gestures fall to the base class.
 */
package com.evneno.reblasts.View;

import android.content.Context;

import com.evneno.reblasts.Util.CustomOnTouchListener;

class GeneralPickerSwipeListener extends CustomOnTouchListener {

    final GeneralPickerFragment generalPickerFragment;

    GeneralPickerSwipeListener(GeneralPickerFragment generalPickerFragment, Context ctx) {
        super(ctx);
        this.generalPickerFragment = generalPickerFragment;
    }

    @Override
    public void onSwipeRight() {
        generalPickerFragment.dismiss();
    }
}
