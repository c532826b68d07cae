/*
 * Holds the profile-info service result, whose payload is an AccountDetails object.
 */
package com.evneno.reblasts.Model.POJO;

public class ListingServiceResult {
    public ServiceResult<AccountDetails> GetProfileInfoResult;
}
