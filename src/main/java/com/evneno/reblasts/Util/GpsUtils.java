package com.evneno.reblasts.Util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;

import com.evneno.reblasts.AppConstants.Constants;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Asks the user to switch location (GPS) on when it is off.
 */
public class GpsUtils {

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Activity activity;
    private final LocationManager locationManager;
    private final LocationSettingsRequest locationSettingsRequest;

    public GpsUtils(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(2 * 1000);
        locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
    }

    /**
     * Reports true at once when GPS is on. Otherwise the system settings check runs: if location
     * can be switched on, the system dialog is shown and its answer comes to the activity's
     * onActivityResult with request code Constants.GPS_REQUEST (the listener is not called then);
     * if not, the listener gets false.
     */
    public void turnGPSOn(onGpsListener onGpsListener) {
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (onGpsListener != null) {
                onGpsListener.gpsStatus(true);
            }
            return;
        }
        LocationServices.getSettingsClient(activity)
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(activity, response -> {
                    if (onGpsListener != null) {
                        onGpsListener.gpsStatus(true);
                    }
                })
                .addOnFailureListener(activity, e -> {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, Constants.GPS_REQUEST);
                            return;
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.i("GpsUtils", "Unable to show the location settings dialog", sendEx);
                        }
                    }
                    if (onGpsListener != null) {
                        onGpsListener.gpsStatus(false);
                    }
                });
    }
}
