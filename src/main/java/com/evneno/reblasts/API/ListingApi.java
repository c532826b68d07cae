/*
 * Declares the Retrofit calls for listing search, MLS search, listing detail and profile info,
 * each returned as an RxJava Observable. The URL is passed per call. POST bodies are maps of maps,
 * which ListingsApiHelper fills with a single "criteria" entry.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.ListingDetail;
import com.evneno.reblasts.Model.POJO.ListingServiceResult;
import com.evneno.reblasts.Model.POJO.SearchListingServiceMLSResult;
import com.evneno.reblasts.Model.POJO.SearchListingServiceResult;
import com.evneno.reblasts.Model.POJO.ServiceResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ListingApi {

    /**
     * The body's raw Map values are serialized as-is, so the key names inside them form the
     * request contract with the server.
     */
    @Headers({"Content-type: application/json"})
    @POST()

    Observable<SearchListingServiceResult> getSearchListings(@Url String url,
                                                             @Body Map<String,
                                                                     Map> models);
    @Headers({"Content-type: application/json"})
    @POST()

    Observable<SearchListingServiceMLSResult> getSearchMLSListings(@Url String url,
                                                                   @Body Map<String,
                                                                     Map> models);
    /**
     * A plain GET, so any listing identifier must already be part of the supplied URL.
     */
    @GET()
    @Headers({"Content-type: application/json"})
    Observable<ServiceResult<ListingDetail>> getListingDetail(@Url String url);

    @Headers({"Content-type: application/json"})
    @POST()
    Observable<ListingServiceResult> getProfileInfo(@Url String url, @Body Map<String,
                                                            Map> models);
}
