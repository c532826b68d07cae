// Stand-in for the Places SDK (com.google.android.libraries.places), whose served 6.x lacks what this app
// calls: only the members this app calls; builds the Intent that starts AutocompleteActivity and reads its
// result (the found Place, or the Status of a failed search).
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.Status;

public final class Autocomplete {

    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_STATUS = "places.status";
    private static final String EXTRA_NAME = "places.name";
    private static final String EXTRA_LAT_LNG = "places.latLng";
    private static final String EXTRA_VIEWPORT = "places.viewport";

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_NAME), intent.getParcelableExtra(EXTRA_LAT_LNG),
                intent.getParcelableExtra(EXTRA_VIEWPORT));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    static Intent putPlace(Intent intent, Place place) {
        return intent.putExtra(EXTRA_NAME, place.getName())
                .putExtra(EXTRA_LAT_LNG, place.getLatLng())
                .putExtra(EXTRA_VIEWPORT, place.getViewport());
    }

    public static class IntentBuilder {

        private final List<Place.Field> fields;

        /** AutocompleteActivity always fills the screen, so the mode needs no extra. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_FIELDS, new ArrayList<>(fields));
        }
    }
}
