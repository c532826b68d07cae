// Stand-in for the Places SDK (com.google.android.libraries.places), whose served 6.x lacks what this app
// calls: only the members this app calls. Place search here is done by android.location.Geocoder, which
// needs no key: initialize only records that it was called.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
