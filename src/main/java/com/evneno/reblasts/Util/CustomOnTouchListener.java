package com.evneno.reblasts.Util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that recognises a horizontal swipe to the right and reports it through
 * onSwipeRight. Other touches are left to the view, so scrolling and taps keep working.
 */
public abstract class CustomOnTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public CustomOnTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    /**
     * Called once for a fling that moves further to the right than up or down.
     */
    public abstract void onSwipeRight();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // True only when a swipe was recognised; the view handles everything else.
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffX) > Math.abs(diffY) && diffX > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                onSwipeRight();
                return true;
            }
            return false;
        }
    }
}
