/*
 * Builds the JSON body for a page-view record and passes it to the PageViewTrackApi that
 * ApiBuilder supplies at construction; the returned Observable sends the request only when
 * subscribed.
 */
package com.evneno.reblasts.API;

import android.content.Context;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class PageViewTrackApiHelper {

    private Context context;
    private PageViewTrackApi trackApi;

    public PageViewTrackApiHelper(Context context){
        this.context = context;
        trackApi = ApiBuilder.getInstance(context).getPageViewTrackApi();
    }

    public Observable<Response<Void>> trackPageView(int pageType, int websiteId, int listingId){

        Map<String,Object> jsonParams = new HashMap<String,Object>();
        jsonParams.put("PageType", pageType);

        // A zero id is put as an explicit null entry, so trackPageView(3, 0, 57) yields PageType
        // 3, WebsiteId null, ListingId 57.
        if(websiteId == 0)
            jsonParams.put("WebsiteId",null);
        else
            jsonParams.put("WebsiteId",websiteId);

        if(listingId == 0)
            jsonParams.put("ListingId",null);
        else
            jsonParams.put("ListingId",listingId);

        return trackApi.trackPageView("api/contentreach/pageview", jsonParams);
    }
}
