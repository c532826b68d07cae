// Stand-in for play-services-maps, because Google Play services can't run under Robolectric: a plain view that
// draws no map; it holds the GoogleMap, hands it to getMapAsync's callbacks once the view has its size (the
// projection needs it), and passes taps on to the map's markers.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is kept across instances. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing is paused. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Nothing is held. */
    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (getWidth() > 0 && getHeight() > 0) {
            post(this::ready);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            post(this::ready);
        }
    }

    /** As on a device, the camera settles (camera idle) once the map has loaded. */
    private void ready() {
        if (!waiting.isEmpty()) {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
            map.settle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }
}
