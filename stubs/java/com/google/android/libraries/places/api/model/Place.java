// Stand-in for the Places SDK (com.google.android.libraries.places), whose served 6.x lacks what this app
// calls: only the members this app calls; a found place with the fields that were asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class Place {

    public enum Field { ID, NAME, LAT_LNG, VIEWPORT }

    private final String name;
    private final LatLng latLng;
    private final LatLngBounds viewport;

    public Place(String name, LatLng latLng, LatLngBounds viewport) {
        this.name = name;
        this.latLng = latLng;
        this.viewport = viewport;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public LatLngBounds getViewport() {
        return viewport;
    }
}
