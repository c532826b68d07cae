// Stand-in for play-services-maps, because Google Play services can't run under Robolectric: screen points to
// positions and back, in Web Mercator from the camera and the map view's size (at zoom 0 the world is 256 dp
// wide, twice as wide at each zoom step; the camera's target is the view's centre).
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {

    private static final double MAX_LATITUDE = 85.0511287798;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, View view) {
        this.camera = camera;
        this.width = view.getWidth();
        this.height = view.getHeight();
        this.worldSize = worldSize(camera.zoom, view);
    }

    public LatLng fromScreenLocation(Point point) {
        double x = x(camera.target.longitude) + (point.x - width / 2.0) / worldSize;
        double y = y(camera.target.latitude) + (point.y - height / 2.0) / worldSize;
        return new LatLng(latitude(y), x * 360 - 180);
    }

    /** The nearest copy of the position, as the world repeats sideways. */
    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - x(camera.target.longitude);
        double dy = y(location.latitude) - y(camera.target.latitude);
        return new Point((int) Math.round(width / 2.0 + (dx - Math.rint(dx)) * worldSize),
                (int) Math.round(height / 2.0 + dy * worldSize));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }

    /** The camera that shows the bounds as large as the view, less the padding, allows. */
    static CameraPosition fit(LatLngBounds bounds, int padding, View view) {
        double west = x(bounds.southwest.longitude);
        double dx = x(bounds.northeast.longitude) - west;
        dx += dx < 0 ? 1 : 0;
        double top = y(bounds.northeast.latitude);
        double bottom = y(bounds.southwest.latitude);
        double scale = Math.min((view.getWidth() - 2 * padding) / dx, (view.getHeight() - 2 * padding) / (bottom - top));
        double zoom = Math.log(scale / worldSize(0, view)) / Math.log(2);
        return CameraPosition.fromLatLngZoom(new LatLng(latitude((top + bottom) / 2), (west + dx / 2) * 360 - 180), (float) zoom);
    }

    private static double worldSize(float zoom, View view) {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Longitude to the world's x, 0 to 1 from 180 degrees west. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to the world's y, 0 to 1 from the north edge. */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
