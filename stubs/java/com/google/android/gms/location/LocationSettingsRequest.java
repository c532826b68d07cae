// Stand-in for play-services-location, because Google Play services can't run under Robolectric: what the
// settings check is asked (SettingsClient only looks at the providers, so it holds nothing).
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
