// Stand-in for play-services-location, because Google Play services can't run under Robolectric: the answer of
// a settings check that is met.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
