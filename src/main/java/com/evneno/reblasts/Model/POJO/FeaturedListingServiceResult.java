/*
 * Holds a ServiceResult of Integer under SaveListingResult.
 */
package com.evneno.reblasts.Model.POJO;

public class FeaturedListingServiceResult {
    public ServiceResult<Integer> SaveListingResult;
}
