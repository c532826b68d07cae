// Stand-in for play-services-location, because Google Play services can't run under Robolectric: the clients
// this app asks for, which read the device's location from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
