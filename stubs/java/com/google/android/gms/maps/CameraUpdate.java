// Stand-in for play-services-maps, because Google Play services can't run under Robolectric: a camera move, a
// position or a fit of bounds to the map's size.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, on a map of the view's size. */
    CameraPosition apply(View view) {
        return bounds == null ? position : Projection.fit(bounds, padding, view);
    }
}
