package com.evneno.reblasts.View;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.evneno.reblasts.R;
import com.evneno.reblasts.Util.CustomizedView.AlertProgressBar;
import com.evneno.reblasts.Util.ToastHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Dialog fragment counterpart of LocationBaseActivity: the device's location for the listener's
 * locationFound, and the addresses found at a location for addressesFound.
 */
public class LocationBaseFragment extends DialogFragment {

    private LocationBasedListener locationBasedListener;
    private AlertDialog progressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setLocationBasedListener(LocationBasedListener locationBasedListener) {
        this.locationBasedListener = locationBasedListener;
    }

    /**
     * Asks for the location permission when needed; a loading dialog stays up until the
     * addresses are found.
     */
    public void attemptRetrieveLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LocationBaseActivity.LOCATION_PERMISSION_REQUEST);
            return;
        }
        Location location = LocationBaseActivity.getLastKnownLocation(requireContext());
        if (location == null) {
            ToastHelper.makeToast(getContext(), getString(R.string.location_not_available));
            return;
        }
        progressDialog = AlertProgressBar.getDialog(requireActivity(), getString(R.string.retrieve_user_loc_msg));
        progressDialog.show();
        if (locationBasedListener != null) {
            locationBasedListener.locationFound(location);
        }
    }

    /**
     * A failed lookup reports an empty list.
     */
    public void findAddressesUsingLocation(Location location) {
        disposables.add(LocationBaseActivity.findAddresses(requireContext(), location).subscribe(addresses -> {
            hideProgressDialog();
            if (locationBasedListener != null) {
                locationBasedListener.addressesFound(addresses);
            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LocationBaseActivity.LOCATION_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                attemptRetrieveLocation();
            } else {
                ToastHelper.makeToast(getContext(), getString(R.string.location_service_denied_msg));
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
    public void onDestroy() {
        hideProgressDialog();
        disposables.clear();
        super.onDestroy();
    }
}
