/*
 * Groups a list of Neighborhood entries under one name. The constructor stores the list it is
 * given, so later changes to that list show through here.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.ArrayList;

public class NeighborhoodType {

    public String name;
    public ArrayList<Neighborhood> neighborhoods;


    public NeighborhoodType(ArrayList<Neighborhood> neighborhoods, String name) {
        this.neighborhoods = neighborhoods;
        this.name = name;
    }

}
