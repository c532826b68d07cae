// Stand-in for play-services-maps, because Google Play services can't run under Robolectric: the map of a MapView
// without a renderer. It keeps the markers added (drawn as nothing), the camera (target and zoom) with its move
// and idle listeners, and the marker-click listener, which a tap near a marker reaches. The camera goes to a new
// position at once (no animation) and settles: camera idle follows, once for moves made together.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MAX_ZOOM = 21;
    /** How near (dp) to a marker a tap reaches it. */
    private static final float TAP_RADIUS = 24;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final Runnable idle = () -> {
        if (this.idleListener != null) {
            this.idleListener.onCameraIdle();
        }
    };
    /** The whole world, as a map opens with no camera set. */
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
    private OnCameraIdleListener idleListener;
    private OnCameraMoveListener moveListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /** Not Google's: the markers the map shows, as a user sees them (for tests). */
    public List<Marker> shownMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                shown.add(marker);
            }
        }
        return Collections.unmodifiableList(shown);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(view);
        camera = CameraPosition.fromLatLngZoom(next.target, Math.max(0, Math.min(MAX_ZOOM, next.zoom)));
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
        settle();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void settle() {
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    /** The topmost shown marker within reach of the tap (view pixels) goes to the marker-click listener. */
    void tap(float x, float y) {
        float reach = TAP_RADIUS * view.getResources().getDisplayMetrics().density;
        Projection projection = getProjection();
        List<Marker> shown = shownMarkers();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Point at = projection.toScreenLocation(shown.get(i).getPosition());
            if (Math.hypot(at.x - x, at.y - y) <= reach) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(shown.get(i));
                }
                return;
            }
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.idleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.moveListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** No info windows are shown here. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /** No info windows are shown here. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    /** Markers here are not dragged. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }
}
