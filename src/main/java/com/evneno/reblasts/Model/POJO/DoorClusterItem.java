/*
 * Map marker item for the Google Maps Android clustering utility. It exposes a fixed position plus
 * either a title and snippet or a Listing with its marker icon.
 */
package com.evneno.reblasts.Model.POJO;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class DoorClusterItem implements ClusterItem {
    private final LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private BitmapDescriptor bitmapDescriptor;

    private Listing listing;

    /**
     * Leaves listing and the icon null.
     */
    public DoorClusterItem(double lat, double lng, String title, String snippet) {
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        mSnippet = snippet;
    }

    /**
     * Leaves title and snippet null, so getTitle and getSnippet return null for listing markers.
     */
    public DoorClusterItem(double lat, double lng, Listing listing, BitmapDescriptor bitmapDescriptor) {
        mPosition = new LatLng(lat, lng);
        this.listing = listing;
        this.bitmapDescriptor = bitmapDescriptor;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public Listing getListing(){
        return listing;
    }

    public BitmapDescriptor getBitmapDescriptor(){
        return bitmapDescriptor;
    }

    /**
     * The icon is the only part with a setter, so a marker's image can be swapped after the item
     * is built.
     */
    public void setBitmapDescriptor(BitmapDescriptor descriptor){
        bitmapDescriptor = descriptor;
    }
}
