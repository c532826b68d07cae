/*
 * Holds the untyped ServiceResult returned after deleting a listing image.
 */
package com.evneno.reblasts.Model.POJO;

public class MyListingDeleteImageResult {
    public ServiceResult DeleteListingImageResult;
}
