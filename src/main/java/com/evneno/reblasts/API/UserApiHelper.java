/*
 * Wraps UserApi so callers pass plain values instead of building request bodies or naming
 * endpoints. The UserApi comes from ApiBuilder when the helper is created, chosen by the isDynamic
 * flag. Each method only builds a request; nothing is sent until the caller subscribes to the
 * Observable or executes the Call.
 */
package com.evneno.reblasts.API;

import android.content.Context;

import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.Model.POJO.EnhancedAgentProfile;
import com.evneno.reblasts.Model.POJO.Relationship;
import com.evneno.reblasts.Model.POJO.SearchAgentDetailModel;
import com.evneno.reblasts.Model.POJO.ServiceData;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Model.POJO.UnseenNotificationResult;
import com.evneno.reblasts.Model.POJO.UserServiceResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserApiHelper {

    private Context context;
    private UserApi userApi;

    /**
     * Same as passing isDynamic false to the other constructor.
     */
    public UserApiHelper(Context context){
        this.context = context;
        userApi = ApiBuilder.getInstance(context).getUserApi(false);
    }

    public UserApiHelper(Context context, boolean isDynamic){
        this.context = context;
        userApi = ApiBuilder.getInstance(context).getUserApi(isDynamic);
    }

    /**
     * Sends {details: {Domain: domain}} to the profile-info endpoint.
     */
    public Observable<UserServiceResult> getProfileInfo(String domain){

        Observable<UserServiceResult> userServiceResultObs;

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        Map<String,Object> details = new HashMap<String,Object>();
        details.put("Domain", domain);
        jsonParams.put("details", details);

        userServiceResultObs = userApi.getProfileInfo(ServiceEndpoints.userInfoServiceGetProfileInfo, jsonParams);
        return userServiceResultObs;
    }

    /**
     * Mirrors getProfileInfo but keys the details map by UserId and targets the enhanced profile
     * endpoint.
     */
    public Observable<EnhancedAgentProfile> getEnhancedProfileInfo(String userId) {

        Map<String, Object> jsonParams = new HashMap<>();
        Map<String, Object> details = new HashMap<>();
        details.put("UserId", userId);
        jsonParams.put("details", details);

        return userApi.getEnhancedProfileInfo(ServiceEndpoints.userInfoServiceGetEnhancedProfileInfo, jsonParams);
    }

    /**
     * Despite its name, param is the request URL itself, including any search terms; the same
     * holds for getNotificationItems and userIsActive.
     */
    public Observable<ServiceResult<List<SearchAgentDetailModel>>> getAgentProfileBySearch(String param) {
        return userApi.getAgentProfileBySearch(param);
    }

    public Call<ServiceData> getNotificationItems(String param){
        return userApi.getNotifications(param);
    }

    /**
     * Both the URL and the body come from the caller unchanged.
     */
    public Call<Void> visits(String url, Map<String, Object> jsonParams){
        return userApi.visits(url, jsonParams);
    }

    public Call<List<Relationship>> relationships(){
        return userApi.relationships(ServiceEndpoints.relationships);
    }

    public Call<UserServiceResult> save(Map<String, Object> jsonParams){
        return userApi.save(ServiceEndpoints.save, jsonParams);
    }

    /**
     * Uses a fixed relative path rather than a ServiceEndpoints constant, so it resolves against
     * whatever base URL the UserApi was built with.
     */
    public Call<UnseenNotificationResult> getUnseenNotificationCount(){
        return userApi.unseenNotificationsCount("api/notifications/unseen");
    }

    public Call<Void> userIsActive(String url){
        return userApi.userIsActive(url);
    }
}
