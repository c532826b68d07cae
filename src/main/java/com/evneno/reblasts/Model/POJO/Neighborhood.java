/*
 * Pairs a neighborhood name with a value string; the constructor sets both.
 */
package com.evneno.reblasts.Model.POJO;

public class Neighborhood {
    public String name;
    public String value;

    public Neighborhood(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
