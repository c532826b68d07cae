/*
 * Declares the Retrofit endpoints for user data: profiles, agent search, notifications, visits,
 * relationships, saving, activity checks, subscription tier, and account or password changes. All
 * take their URL at call time. The profile lookups and saveAccountDetails return Observables that
 * run on subscription; the rest return Calls the caller executes or enqueues.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.ChangeAccountPasswordResult;
import com.evneno.reblasts.Model.POJO.EnhancedAgentProfile;
import com.evneno.reblasts.Model.POJO.PriceTierModel;
import com.evneno.reblasts.Model.POJO.Relationship;
import com.evneno.reblasts.Model.POJO.SearchAgentDetailModel;
import com.evneno.reblasts.Model.POJO.ServiceData;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UnseenNotificationResult;
import com.evneno.reblasts.Model.POJO.UserServiceResult;
import com.evneno.reblasts.Model.POJO.UserServiceResults;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserApi {

    @Headers("Content-type: application/json")
    @POST
    Observable<UserServiceResult> getProfileInfo(@Url String apiUrl,@Body Map<String,Object> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    Observable<EnhancedAgentProfile> getEnhancedProfileInfo(@Url String apiUrl,@Body Map<String,Object> jsonParams);

    /**
     * A GET with no body, so any search terms must already be encoded in apiUrl.
     */
    @Headers("Content-type: application/json")
    @GET
    Observable<ServiceResult<List<SearchAgentDetailModel>>> getAgentProfileBySearch(@Url String apiUrl);

    @Headers("Content-type: application/json")
    @GET
    Call<ServiceData> getNotifications(@Url String apiUrl);

    /**
     * Call<Void> discards the response body; the caller learns only whether the request succeeded
     * and its status.
     */
    @Headers("Content-type: application/json")
    @POST
    Call<Void> visits(@Url String apiUrl, @Body Map<String,Object> jsonParams);

    @Headers("Content-type: application/json")
    @GET
    Call<List<Relationship>> relationships(@Url String apiUrl);

    @Headers("Content-type: application/json")
    @POST
    Call<UserServiceResult> save(@Url String apiUrl,@Body Map<String,Object> jsonParams);

    @Headers("Content-type: application/json")
    @GET
    Call<UnseenNotificationResult> unseenNotificationsCount(@Url String apiUrl);

    /**
     * Also Call<Void>: only the outcome of the request matters, not any content.
     */
    @Headers("Content-type: application/json")
    @GET
    Call<Void> userIsActive(@Url String apiUrl);

    @Headers("Content-type: application/json")
    @GET
    Call<PriceTierModel> getUserSubscription(@Url String apiUrl);

    /**
     * Takes the same nested-map body shape as changePassword but is observed, and its result type
     * is UserServiceResults, not the UserServiceResult used by save.
     */
    @Headers("Content-type: application/json")
    @POST
    Observable<UserServiceResults> saveAccountDetails(@Url String apiUrl, @Body Map<String,Map> jsonParams);

    @Headers("Content-type: application/json")
    @POST
    Call<ChangeAccountPasswordResult> changePassword(@Url String apiUrl, @Body Map<String,Map> jsonParams);
}
