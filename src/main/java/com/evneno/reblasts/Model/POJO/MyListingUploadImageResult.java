/*
 * Holds the untyped ServiceResult returned after uploading a listing image.
 */
package com.evneno.reblasts.Model.POJO;

public class MyListingUploadImageResult {
    public ServiceResult UploadListingImageResult;
}
