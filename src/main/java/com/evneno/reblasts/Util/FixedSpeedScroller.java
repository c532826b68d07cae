package com.evneno.reblasts.Util;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that always takes the given duration, set into a ViewPager (by reflection on its
 * mScroller field) to slow or speed up page changes.
 */
public class FixedSpeedScroller extends Scroller {

    private final int duration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
