/*
 * Declares the Retrofit endpoints for reblasts: searching and fetching them, likes, comments,
 * posting, filtered lists, image upload and missed counts. Every method takes its URL at call time
 * through @Url, so the endpoint paths are chosen by callers such as ReblastApiHelper. Methods
 * returning Observable run when subscribed, while those returning Call must be executed or
 * enqueued by the caller.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.FilterObject;
import com.evneno.reblasts.Model.POJO.MissedRebast;
import com.evneno.reblasts.Model.POJO.ReblastServiceResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ReblastApi {

    //get reblasts
    @Headers("Content-type: application/json")
    @POST
    public Observable<ReblastServiceResult> getReblasts(@Url String apiUrl, @Body Map<String,Object> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    public Call<ReblastServiceResult> getSearchLike(@Url String apiUrl, @Body Map<String,Map> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    public Call<ReblastServiceResult> getSearchView(@Url String apiUrl, @Body Map<String,Map> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    public Call<ReblastServiceResult> saveLike(@Url String apiUrl, @Body Map<String,Map> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    Observable<ReblastServiceResult> getComments(@Url String apiUrl, @Body Map<String,Object> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    Observable<ReblastServiceResult> postComments(@Url String apiUrl, @Body Map<String,Object> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    Observable<ReblastServiceResult> postReblast(@Url String apiUrl, @Body Map<String,Object> jsonParams);

    @Headers("Content-type: application/json")
    @GET
    public Observable<FilterObject> getFilteredReblasts(@Url String apiUrl);

    /**
     * Multipart upload: the Content-type header is supplied per call rather than fixed by
     * annotation, and the file travels as one part alongside a ContentTypeId text part.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadReblastImage(@Url String apiUrl,@Header ("Content-type") String content_type ,@Part MultipartBody.Part file, @Part("ContentTypeId") RequestBody rBody);

    /**
     * Returns the missed counts as raw maps, leaving parsing to the caller; getMissedCountParsed
     * below instead has the converter build MissedRebast objects.
     */
    @Headers("Content-type: application/json")
    @GET
    Observable<List<Map<String, Object>>> getMissedCount(@Url String apiUrl);

    @Headers("Content-type: application/json")
    @GET
    Observable<List<MissedRebast>> getMissedCountParsed(@Url String apiUrl);

}
