/*
 * Holds the search-listing service result, whose payload is a list of Listing.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class MyListingServiceResult {
    public ServiceResult<List<Listing>> SearchListingResult;
}
