/*
 * Declares three Retrofit GETs that each deserialize into a ShareFile; they differ only in name,
 * since the caller's URL decides what is fetched or searched.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.ShareFile;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface ShareFileApi {
    @Headers("Content-type: application/json")
    @GET
    Call<ShareFile> getShareFile(@Url String apiUrl);

    @Headers("Content-type: application/json")
    @GET
    Call<ShareFile> getShareFileDetails(@Url String apiUrl);

    @Headers("Content-type: application/json")
    @GET
    Call<ShareFile> searchShareFile(@Url String apiUrl);
}
