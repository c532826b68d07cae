package com.evneno.reblasts.View;

import android.location.Address;
import android.location.Location;

import java.util.ArrayList;

/**
 * Callbacks that deliver a found Location, and a list of Address results, to an implementer.
 */
interface LocationBasedListener {
  public abstract void locationFound(Location location);

  public abstract void addressesFound(ArrayList<Address> addresses);

}
