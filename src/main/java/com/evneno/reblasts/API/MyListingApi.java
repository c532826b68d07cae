/*
 * Declares the Retrofit calls for the user's own listings: delete, fetch, retrieve by id, save and
 * feature. Each takes its full URL as an argument, and the POST bodies are maps of maps.
 * deleteListing returns an Observable; the others return Call objects that the caller must execute
 * or enqueue.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.FeaturedListingServiceResult;
import com.evneno.reblasts.Model.POJO.MyListingServiceResult;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UploadListing;
import com.evneno.reblasts.Model.POJO.UploadListingServiceResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MyListingApi {
    @Headers({"Content-type: application/json"})
    @POST()
    Observable<ServiceResult> deleteListing(@Url String url, @Body Map<String, Map> models);
    @Headers({"Content-type: application/json"})
    @POST()
    Call<MyListingServiceResult> getMyListing(@Url String url, @Body Map<String, Map> listingServiceRequest);
    /**
     * A plain GET, so the listing id has to be embedded in the supplied URL.
     */
    @GET()
    @Headers({"Content-type: application/json"})
    Call<UploadListing> retrieveListingByID(@Url String url);
    @Headers({"Content-type: application/json"})
    @POST()
    Call<UploadListingServiceResult> saveMyListing(@Url String url, @Body Map<String, Map> models);
    @Headers({"Content-type: application/json"})
    @POST()
    Call<FeaturedListingServiceResult> featureListing(@Url String url, @Body Map<String, Map> models);
}
