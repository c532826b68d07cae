package com.evneno.reblasts.View;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of screens that use the device's location: attemptRetrieveLocation asks for the permission
 * when needed and reports the location to the listener's locationFound; findAddressesUsingLocation
 * looks up the addresses at a location (Geocoder, off the main thread) for addressesFound.
 */
public class LocationBaseActivity extends BaseActivity {
    static final int LOCATION_PERMISSION_REQUEST = 716;
    static final int MAX_ADDRESSES = 5;

    private LocationBasedListener locationBasedListener;
    private AlertDialog progressDialog;
    private boolean showProgress = true;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setLocationBasedListener(LocationBasedListener locationBasedListener) {
        this.locationBasedListener = locationBasedListener;
    }

    public void attemptRetrieveLocation() {
        attemptRetrieveLocationWithProgress(true);
    }

    /**
     * With showProgress a loading dialog stays up until the addresses are found or the location
     * turns out to be unavailable.
     */
    public void attemptRetrieveLocationWithProgress(boolean showProgress) {
        this.showProgress = showProgress;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        Location location = getLastKnownLocation(this);
        if (location == null) {
            ToastHelper.makeToast(this, getString(R.string.location_not_available));
            return;
        }
        if (showProgress) {
            progressDialog = AlertProgressBar.getDialog(this, getString(R.string.retrieve_user_loc_msg));
            progressDialog.show();
        }
        if (locationBasedListener != null) {
            locationBasedListener.locationFound(location);
        }
    }

    /**
     * The newest last known fix of the enabled providers, or null. Shared with LocationBaseFragment.
     */
    @SuppressWarnings("MissingPermission")
    static Location getLastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /**
     * The addresses at a location (Geocoder, off the main thread), delivered on the main thread; a
     * failed lookup gives an empty list. Shared with LocationBaseFragment.
     */
    static Observable<ArrayList<Address>> findAddresses(Context context, Location location) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        return Observable.fromCallable(() -> new ArrayList<>(geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), MAX_ADDRESSES)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * A failed lookup reports an empty list.
     */
    public void findAddressesUsingLocation(Location location) {
        disposables.add(findAddresses(this, location).subscribe(addresses -> {
            hideProgressDialog();
            if (locationBasedListener != null) {
                locationBasedListener.addressesFound(addresses);
            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                attemptRetrieveLocationWithProgress(showProgress);
            } else {
                ToastHelper.makeToast(this, getString(R.string.location_service_denied_msg));
            }
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        disposables.clear();
        super.onDestroy();
    }
}
