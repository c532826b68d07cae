// Stand-in for play-services-maps, because Google Play services can't run under Robolectric: a marker's icon;
// markers here are not drawn, so it holds nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
