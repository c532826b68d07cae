/*
 * Declares one Retrofit POST that records a page view; wrapping the result in Response<Void> hands
 * back the HTTP status without parsing a body.
 */
package com.evneno.reblasts.API;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PageViewTrackApi {

    @Headers("Content-type: application/json")
    @POST
    public Observable<Response<Void>> trackPageView(@Url String apiUrl, @Body Map<String,Object> jsonParams);
}
