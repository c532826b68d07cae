/*
 * Declares two Retrofit GETs whose full query lives in the caller-supplied URL: one returns
 * matching agents wrapped in a ServiceResult, the other a plain list of FirmGroup suggestions.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.FirmGroup;
import com.evneno.reblasts.Model.POJO.SearchAgentModel;
import com.evneno.reblasts.Model.POJO.ServiceResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface SearchAgentApi {

    @Headers("Content-type: application/json")
    @GET
    Call<ServiceResult<List<SearchAgentModel>>> getAgentsList(@Url String apiUrl);

    @Headers("Content-type: application/json")
    @GET
    Call<List<FirmGroup>> suggest(@Url String apiUrl);
}
