/*
 * Holds the untyped ServiceResult returned after setting a listing's primary image.
 */
package com.evneno.reblasts.Model.POJO;

public class MyListingPrimaryImagesResult {
    public ServiceResult SetListingPrimaryImageResult;
}
