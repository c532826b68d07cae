/*
 * Wraps one ServiceResult of UploadListing under the field SaveInfo2Result.
 */
package com.evneno.reblasts.Model.POJO;

public class UploadListingServiceResult {

    public ServiceResult<UploadListing> SaveInfo2Result;
}
