/*
 * Wrapper whose one field holds a ServiceResult carrying a Listing list.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;

public class SearchListingServiceResult {

    public ServiceResult<List<Listing>> SearchListingServiceResult;

}
