// Stand-in for the Uber rides SDK (com.uber.sdk.android.rides), not served here: only the members this app
// calls; a button with a word on it. Ride services are not rebuilt, so the RideParameters it is given are
// not kept.
package com.uber.sdk.android.rides;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RideRequestButton extends AppCompatButton {

    public RideRequestButton(Context context) {
        this(context, null);
    }

    public RideRequestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ride there");
    }

    public void setRideParameters(RideParameters rideParameters) {
    }
}
