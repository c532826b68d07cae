/*
 * Declares the Retrofit calls for sign-up, sign-in through several providers, account and user
 * details, groups, notification and e-mail preferences, app version checks and user roles. Every
 * method takes its address through @Url, so a caller passes a path resolved against the base URL
 * of the Retrofit instance that built the service, or a full URL that replaces it. Observable
 * methods run on the scheduler set by the builder, while Call methods are executed or enqueued by
 * the caller.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.Group;
import com.evneno.reblasts.Model.POJO.NotificationSettingTags;
import com.evneno.reblasts.Model.POJO.RequestPasswordChangeResult;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.ServiceResults;
import com.evneno.reblasts.Model.POJO.SignUpResult;
import com.evneno.reblasts.Model.POJO.UpdateInfo;
import com.evneno.reblasts.Model.POJO.UserRolesServiceResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface AuthApi {
    /**
     * Raw Map values in these bodies are written by Gson as nested JSON objects.
     */
    @Headers("Content-type: application/json")
    @POST
    Call<RequestPasswordChangeResult> requestPasswordChange(@Url String url, @Body Map<String, Map> changePasswordBody);

    @Headers("Content-type: application/json")
    @POST
    Observable<SignUpResult> signUp(@Url String url, @Body Map<String, Map> signUpBody);

    @Headers("Content-type: application/json")
    @POST
    Observable<ServiceResults> signIn(@Url String url, @Body Map<String, Map> signInBody);

    @Headers("Content-type: application/json")
    @POST
    Observable<ServiceResults> signInWithAuth0(@Url String url, @Body Map<String, Object> auth0Body);

    @Headers("Content-type: application/json")
    @POST
    Observable<ServiceResults> signInWithFusionAuth(@Url String url, @Body Map<String, Object> fusionAuthBody);

    @Headers("Content-type: application/json")
    @POST
    Observable<ServiceResults> getAccountDetails(@Url String url);


    /**
     * Same request as getAccountDetails, but returned as a Call for execute or enqueue.
     */
    @Headers("Content-type: application/json")
    @POST
    Call<ServiceResults> getAccountDetails2(@Url String url);

    @GET
    @Headers("Content-type: application/json")
    Observable<ServiceResults> getUserInfo(@Url String url);

    @GET
    @Headers("Content-type: application/json")
    Observable<List<Group>> getAllGroups(@Url String url);

    @GET
    @Headers("Content-type: application/json")
    Observable<NotificationSettingTags> getMobileNotificationSettings(@Url String url);

    /**
     * Gson writes this body as an object whose values are arrays of string-to-string objects.
     */
    @Headers("Content-type: application/json")
    @PUT
    Call<ServiceResult> updateUserPrefEmail(@Url String url, @Body Map<String, ArrayList<HashMap<String, String>>> updatePrefEmailBody);

    @Headers("Content-type: application/json")
    @POST
    Call<UpdateInfo> verifyAppVersion(@Url String url, @Body Map<String, String> appVersionBody);

    @GET
    @Headers("Content-type: application/json")
    Call<UserRolesServiceResult> getUserRoles(@Url String url);
}
