// Stand-in for play-services-location, because Google Play services can't run under Robolectric: the location
// settings check, met while Android's GPS or network provider is enabled. Otherwise it fails with a status that
// no dialog here can resolve (LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final LocationManager locationManager;

    SettingsClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        for (String provider : FusedLocationProviderClient.PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                return Tasks.forResult(new LocationSettingsResponse());
            }
        }
        return Tasks.forException(new ApiException(new Status(SETTINGS_CHANGE_UNAVAILABLE, "Location is off")));
    }
}
