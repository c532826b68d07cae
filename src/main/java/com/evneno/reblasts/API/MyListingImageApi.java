/*
 * Declares Retrofit endpoints for a listing's images: fetching them, marking one as the cover
 * image and deleting one. Each call takes its full or relative URL at call time through @Url and
 * posts a JSON body of nested maps. Each returns a Call that does nothing until it is executed or
 * enqueued.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.MyListingDeleteImageResult;
import com.evneno.reblasts.Model.POJO.MyListingImagesResult;
import com.evneno.reblasts.Model.POJO.MyListingPrimaryImagesResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MyListingImageApi {

    @Headers("Content-type: application/json")
    @POST
    public Call<MyListingImagesResult> getMyListingImages(@Url String apiUrl, @Body Map<String,Map> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    public Call<MyListingPrimaryImagesResult> setImageAsCoverImage(@Url String apiUrl, @Body Map<String,Map> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    public Call<MyListingDeleteImageResult> deleteImage(@Url String apiUrl, @Body Map<String,Map> jsonParams);

}
