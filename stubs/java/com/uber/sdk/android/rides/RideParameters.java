// Stand-in for the Uber rides SDK (com.uber.sdk.android.rides), not served here: only the members this app
// calls; the pickup and drop-off points a RideRequestButton is given. Ride services are not rebuilt, so
// nothing reads the points and they are not kept.
package com.uber.sdk.android.rides;

public class RideParameters {

    private RideParameters() {
    }

    public static class Builder {

        public Builder setPickupLocation(double latitude, double longitude, String nickname, String address) {
            return this;
        }

        public Builder setDropoffLocation(double latitude, double longitude, String nickname, String address) {
            return this;
        }

        public RideParameters build() {
            return new RideParameters();
        }
    }
}
