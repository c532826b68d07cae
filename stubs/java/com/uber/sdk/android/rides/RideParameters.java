// Stand-in for the Uber rides SDK (com.uber.sdk.android.rides), not served here: only the members this app
// calls; holds the pickup and drop-off points a RideRequestButton is given. Ride services are not rebuilt.
package com.uber.sdk.android.rides;

public class RideParameters {

    private final double[] pickup;
    private final String pickupAddress;
    private final double[] dropoff;
    private final String dropoffAddress;

    private RideParameters(Builder builder) {
        pickup = builder.pickup;
        pickupAddress = builder.pickupAddress;
        dropoff = builder.dropoff;
        dropoffAddress = builder.dropoffAddress;
    }

    public static class Builder {

        private double[] pickup;
        private String pickupAddress;
        private double[] dropoff;
        private String dropoffAddress;

        public Builder setPickupLocation(double latitude, double longitude, String nickname, String address) {
            pickup = new double[]{latitude, longitude};
            pickupAddress = address;
            return this;
        }

        public Builder setDropoffLocation(double latitude, double longitude, String nickname, String address) {
            dropoff = new double[]{latitude, longitude};
            dropoffAddress = address;
            return this;
        }

        public RideParameters build() {
            return new RideParameters(this);
        }
    }
}
