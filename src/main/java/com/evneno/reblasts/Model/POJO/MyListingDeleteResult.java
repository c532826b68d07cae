/*
 * Holds the untyped ServiceResult returned after deleting a listing.
 */
package com.evneno.reblasts.Model.POJO;

public class MyListingDeleteResult {
    public ServiceResult DeleteListingResult;
}
