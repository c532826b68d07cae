// Stand-in for play-services-maps, because Google Play services can't run under Robolectric: what MapView hands
// the map to.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
