/*
 * Gson model of a point with latitude, longitude and an optional address. The no-argument
 * constructor gives 0,0 with no address, and the two-argument constructor leaves the address null.
 */
package com.lyft.networking.apiObjects;

import com.google.gson.annotations.SerializedName;
import com.lyft.networking.apiObjects.internal.Validatable;

import org.jetbrains.annotations.Nullable;

public class LyftLocation extends LatLng implements Validatable {
  @SerializedName("address")
  @Nullable
  public String address = null;

  public LyftLocation(double lat, double lon, String address) {
    super(lat, lon);
    this.address = address;
  }

  public LyftLocation() {
    this(0,0);
  }

  public LyftLocation(double lat, double lon) {
    this(lat, lon, null);
  }
}
