// Stand-in for the Places SDK (com.google.android.libraries.places), whose served 6.x lacks what this app
// calls: the screen Autocomplete.IntentBuilder starts; it holds an AutocompleteSupportFragment and returns
// the found Place (RESULT_OK) or the Status of a failed search (RESULT_ERROR).
package com.google.android.libraries.places.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteActivity extends AppCompatActivity {

    public static final int RESULT_ERROR = 2;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutocompleteSupportFragment fragment = new AutocompleteSupportFragment();
        fragment.setPlaceFields((List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS));
        fragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                setResult(RESULT_OK, Autocomplete.putPlace(new Intent(), place));
                finish();
            }

            @Override
            public void onError(Status status) {
                setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
