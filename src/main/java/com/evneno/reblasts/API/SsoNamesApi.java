/*
 * Declares a single Retrofit GET whose response, from a caller-supplied URL, is parsed into
 * SsoNetworkNames.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.SsoNetworkNames;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface SsoNamesApi {

    @Headers("Content-type: application/json")
    @GET
    Call<SsoNetworkNames> getSSONames(@Url String apiUrl);
}
