/*
 * Declares the Retrofit calls for instant messaging. The conversation list is returned as an
 * Observable, which InstantMessageApiHelper consumes. The other calls return Call objects. Each
 * method takes its full URL as an argument.
 */
package com.evneno.reblasts.API;

import com.evneno.reblasts.Model.POJO.IMConversation;
import com.evneno.reblasts.Model.POJO.Message;
import com.evneno.reblasts.Model.POJO.SentMessage;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MessagingApi {
    @GET
    @Headers({"Content-type: application/json"})
    Observable<List<IMConversation>> getConversations(@Url String url);
    
    @GET
    @Headers({"Content-type: application/json"})
    Call<List<Message>> getSelectedConversation(@Url String url);
    
    /**
     * sendMessage and setMessageAsSeen both POST a loose HashMap body and parse the reply as
     * SentMessage.
     */
    @POST
    @Headers({"Content-type: application/json"})
    Call<SentMessage> sendMessage(@Url String url, @Body HashMap<String, Object> models);
    
    @POST
    @Headers({"Content-type: application/json"})
    Call<SentMessage> setMessageAsSeen(@Url String url, @Body HashMap<String, Object> models);
}
