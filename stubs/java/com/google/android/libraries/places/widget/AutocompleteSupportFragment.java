// Stand-in for the Places SDK (com.google.android.libraries.places), whose served 6.x lacks what this app
// calls: only the members this app calls. Google's place search is an outside service; here the fragment
// shows a search box and a clear button, and on the keyboard's search action resolves the typed text with
// android.location.Geocoder into a Place (the fields asked for), or reports a Status when nothing is found.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    /** Half the side of the viewport given to a found place, in degrees (about 5 km). */
    private static final double VIEWPORT_HALF_SIDE = 0.05;

    private List<Place.Field> placeFields = Arrays.asList(Place.Field.values());
    private CharSequence hint;
    private CharSequence text;
    private PlaceSelectionListener listener;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setText(text);
        input.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView clearButton = new TextView(context);
        clearButton.setId(getResources().getIdentifier("places_autocomplete_clear_button", "id", context.getPackageName()));
        clearButton.setText("\u2715");
        clearButton.setPadding(24, 0, 24, 0);
        clearButton.setOnClickListener(v -> setText(""));
        layout.addView(clearButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (input != null) {
            input.setText(text);
        }
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * From Android 13 the geocoder answers through a listener; before, its call blocks, so it runs on its own
     * thread. Either way the answer is handed over on the main thread.
     */
    private void search(String query) {
        List<Place.Field> fields = placeFields;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Geocoder geocoder = new Geocoder(requireContext().getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    mainHandler.post(() -> report(found, query, fields));
                }

                @Override
                public void onError(String message) {
                    mainHandler.post(() -> listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, message)));
                }
            });
        } else {
            new Thread(() -> {
                try {
                    List<Address> found = geocoder.getFromLocationName(query, 1);
                    mainHandler.post(() -> report(found, query, fields));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
                }
            }).start();
        }
    }

    /** The first address found becomes the Place, with the fields asked for; none found is an error. */
    private void report(List<Address> found, String query, List<Place.Field> fields) {
        if (found == null || found.isEmpty()) {
            listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for \"" + query + "\""));
            return;
        }
        Address address = found.get(0);
        double lat = address.getLatitude();
        double lng = address.getLongitude();
        String name = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : query;
        LatLngBounds viewport = new LatLngBounds(new LatLng(lat - VIEWPORT_HALF_SIDE, lng - VIEWPORT_HALF_SIDE),
                new LatLng(lat + VIEWPORT_HALF_SIDE, lng + VIEWPORT_HALF_SIDE));
        Place place = new Place(fields.contains(Place.Field.NAME) ? name : null,
                fields.contains(Place.Field.LAT_LNG) ? new LatLng(lat, lng) : null,
                fields.contains(Place.Field.VIEWPORT) ? viewport : null);
        setText(name);
        listener.onPlaceSelected(place);
    }
}
