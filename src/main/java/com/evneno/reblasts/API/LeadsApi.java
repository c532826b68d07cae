/*
 * Declares the Retrofit calls for leads and referrals. Every method takes its full URL through
 * @Url, so the annotations carry no path and callers supply the endpoint strings. Each call
 * declares a JSON content type and returns a Call, which the caller executes or enqueues. Request
 * bodies are plain maps serialized by the configured converter.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.LeadSearchResultModel;
import com.evneno.reblasts.Model.POJO.Referral;
import com.evneno.reblasts.Model.POJO.ReferralDetail;
import com.evneno.reblasts.Model.POJO.ReferralDetailsWrapper;
import com.evneno.reblasts.Model.POJO.SearchAgentModel;
import com.evneno.reblasts.Model.POJO.ServiceResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface LeadsApi {
    @GET()
    @Headers({"Content-type: application/json"})
    Call<ServiceResult<List<Referral>>> getLeads(@Url String url);

    @GET()
    @Headers({"Content-type: application/json"})
    Call<ServiceResult<ReferralDetail>> getLeadDetails(@Url String url);

    /**
     * This overload of getLeads POSTs a search body and returns LeadSearchResultModel. The
     * one-argument GET version returns a list of Referral instead.
     */
    @Headers({"Content-type: application/json"})
    @POST()
    Call<LeadSearchResultModel> getLeads(@Url String url, @Body Map<String, Object> models);

    @GET()
    @Headers({"Content-type: application/json"})
    Call<String> getReferralIdByGroupId(@Url String url);

    @GET()
    @Headers({"Content-type: application/json"})
    Call<ReferralDetailsWrapper> getReferralDetails(@Url String url);

    @DELETE()
    @Headers({"Content-type: application/json"})
    Call<ServiceResult> deleteReferral(@Url String url);

    @Headers({"Content-type: application/json"})
    @POST()
    Call<ServiceResult> awardResponse(@Url String url, @Body Map<String, Object> models);

    /**
     * Void means the reply body is discarded; only the HTTP status is available to the caller.
     */
    @Headers({"Content-type: application/json"})
    @POST()
    Call<Void> archiveReferral(@Url String url, @Body Map<String, Object> models);

    @HTTP(method = "DELETE", hasBody = true)
    @Headers({"Content-type: application/json"})
    Call<ServiceResult> cancelReferral(@Url String url, @Body Map<String, String> models);

    @Headers({"Content-type: application/json"})
    @POST()
    Call<Referral> saveReferral(@Url String url, @Body Map<String, Object> models);

    @Headers({"Content-type: application/json"})
    @POST()
    Call<ServiceResult<ReferralDetail>> getLeadsConversation(@Url String url, @Body Map<String, Object> models);

    @Headers({"Content-type: application/json"})
    @POST()
    Call<ServiceResult> respondToDirectReferral(@Url String url, @Body Map<String, Object> models);

    @Headers({"Content-type: application/json"})
    @POST()
    Call<ServiceResult> updateReferralStatus(@Url String url, @Body Map<String, Object> models);

    /**
     * This is the only PUT in the interface, unlike the POST-based updateReferralStatus and
     * respondToDirectReferral.
     */
    @Headers({"Content-type: application/json"})
    @PUT()
    Call<ServiceResult> respondToReferral(@Url String url, @Body Map<String, Object> models);

    @GET()
    @Headers({"Content-type: application/json"})
    Call<ServiceResult<List<SearchAgentModel>>> searchAgentInfo(@Url String url);
}
