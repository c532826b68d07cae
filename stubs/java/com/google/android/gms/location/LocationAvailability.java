// Stand-in for play-services-location, because Google Play services can't run under Robolectric: the type of
// LocationCallback.onLocationAvailability, which the stand-in client doesn't call (getLastLocation and the
// updates give the location).
package com.google.android.gms.location;

public final class LocationAvailability {

    private LocationAvailability() {
    }

    public boolean isLocationAvailable() {
        return false;
    }
}
