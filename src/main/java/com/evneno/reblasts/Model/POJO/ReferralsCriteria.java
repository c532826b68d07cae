/*
 * Bundles a latitude, longitude, radius and search text; the constructor stores the four values as
 * given.
 */
package com.evneno.reblasts.Model.POJO;

public class ReferralsCriteria {
    public double Latitude;
    public double Longitude;
    public double Radius;
    public String SearchText;

    public ReferralsCriteria(double latitude, double longitude, double radius, String searchText){
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.Radius = radius;
        this.SearchText = searchText;
    }
}
