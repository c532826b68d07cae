// Stand-in for the Lyft networking SDK (com.lyft.networking), not served here: only what LyftLocation (in
// src/main/java) uses; a latitude and longitude.
package com.lyft.networking.apiObjects;

public class LatLng {

    public final double lat;
    public final double lng;

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
