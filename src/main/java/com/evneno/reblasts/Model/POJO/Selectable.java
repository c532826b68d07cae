/*
 * Holds one Selected flag, which stays false until something sets it.
 */
package com.evneno.reblasts.Model.POJO;

public class Selectable {

    public boolean Selected = false;

}
