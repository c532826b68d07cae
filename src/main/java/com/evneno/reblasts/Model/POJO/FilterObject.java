/*
 * Holds a list of Reblast items with a count carried as a string.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class FilterObject {
    public List<Reblast> Data;
    public String Count;
}
