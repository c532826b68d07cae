// Stand-in for play-services-location, because Google Play services can't run under Robolectric: what location
// updates go to.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
