/*
 * WebView that handles touches as usual, but while its flag is set, asks its ancestors on every
 * touch event not to intercept the gesture.
 */
package com.evneno.reblasts.Util.CustomizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchLessWebView extends WebView {

    private boolean isTouchBlocked = false;

    public TouchLessWebView(Context context) {
        super(context);
    }

    public TouchLessWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLessWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The request is repeated on each event because a ViewGroup clears the disallow flag when
        // a new gesture starts.
        if (isTouchBlocked)
            requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    /**
     * When blocked, parent views are stopped from intercepting this WebView's touch events.
     * @param touchBlocked whether parent interception is disallowed
     */
    public void setTouchBlocked(boolean touchBlocked) {
        isTouchBlocked = touchBlocked;
    }

    public boolean getTouchBlocked() {
        return isTouchBlocked;
    }
}
