// Stand-in for play-services-maps, because Google Play services can't run under Robolectric: the map here needs
// nothing loaded.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /** ConnectionResult.SUCCESS. */
    public static int initialize(Context context) {
        return 0;
    }
}
