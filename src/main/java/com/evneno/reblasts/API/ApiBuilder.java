/*
 * Builds the Retrofit service interfaces the app calls, once per process until reset, all backed
 * by one OkHttpClient that carries persisted cookies, fixed timeouts and a connectivity check.
 * Three Retrofit instances share that client and one Gson configuration and differ only in base
 * URL: the environment URL for most services, a root URL for file sharing and a separate host for
 * SSO names. Callers go through getInstance and then a getter. Most getters first tell
 * UserActiveHelper the user is active, so fetching the service counts as activity.
 * destroyApiBuilder drops the instance so the next getInstance builds fresh clients.
 */
package com.evneno.reblasts.API;

import android.content.Context;
import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Model.POJO.DateTimeDeserializer;
import com.evneno.reblasts.Model.POJO.DateTimeSerializer;
import com.evneno.reblasts.Model.POJO.DateTimeSerializerIM;
import com.evneno.reblasts.Model.POJO.DateTimeSerializerLeads;
import com.evneno.reblasts.Model.POJO.ImDate;
import com.evneno.reblasts.Model.POJO.LeadsDate;
import com.evneno.reblasts.Util.UserActiveHelper;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiBuilder {

    /**
     * These are read from ServiceHost once, when the class is initialised. Being static final,
     * they keep their first values even after destroyApiBuilder, since only the instance is
     * rebuilt.
     */
    private static final String BASE_URL = ServiceHost.getInstance().serviceEnvironmentUrl;
    private static final String ROOT = ServiceHost.getInstance().root;

    //this service does not use the environmentURL
    private static final String SSO_NAMES_BASE_URL = ServiceHost.getInstance().ssoNamesBaseUrl;



    private static ApiBuilder apiBuilder = null;
    /**
     * It is public and static, so other code can read and write JSON by the same rules as the
     * network layer. setLenient accepts malformed JSON that strict parsing rejects, and
     * serializeNulls writes null fields as explicit JSON nulls instead of omitting them.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeSerializer(true))
            .registerTypeAdapter(DateTime.class, new DateTimeDeserializer(true))
            .registerTypeAdapter(ImDate.class, new DateTimeSerializerIM())
            .registerTypeAdapter(LeadsDate.class, new DateTimeSerializerLeads())
            .setLenient()
            .serializeNulls()
            .create();

    private final AuthApi authApi;
    private final ReblastApi reblastApi;
    private final ListingApi listingApi;
    private final MyListingApi myListingApi;
    private final UserApi userApi;
    private final MyListingImageApi myListingImageApi;
    private final MessagingApi messagingApi;
    private final SearchAgentApi searchAgentApi;
    private final PageViewTrackApi pageViewTrackApi;
    private final LeadsApi leadsApi;

    private final ShareFileApi shareFileApi;

    private final SsoNamesApi ssoNamesApi;

    /*** the get methods are used throughout the app
     * most of them trigger the active user helper, which keeps the user logged in.
     * getUserApi() does not trigger it; getUserApi(false) does.
     * Example: updating Tokens shouldn't keep the user logged in.
     * ***/
    public AuthApi getAuthApi() {
        return authApi;
    }

    public SsoNamesApi getSsoNamesApi() {
        return ssoNamesApi;
    }

    public ReblastApi getReblastApi() {

        // The trigger runs before the return, so calling the getter records activity even if no
        // request is then made.
        UserActiveHelper.getInstance().triggerUserActive();
        return reblastApi;
    }

    public ListingApi getListingApi() {

        UserActiveHelper.getInstance().triggerUserActive();
        return listingApi;
    }
    public MyListingApi getMyListingApi() {
        UserActiveHelper.getInstance().triggerUserActive();
        return myListingApi;
    }
    /**
     * Returns the service without recording activity, the same as getUserApi(true).
     */
    public UserApi getUserApi() {

        return userApi;
    }
    public UserApi getUserApi(boolean skipUserActive) {
        if (!skipUserActive) {
            UserActiveHelper.getInstance().triggerUserActive();
        }
        return userApi;
    }

    public ShareFileApi getShareFileApi() {
        UserActiveHelper.getInstance().triggerUserActive();
        return shareFileApi;
    }
    public MessagingApi getMessagingApi() {
        UserActiveHelper.getInstance().triggerUserActive();
        return messagingApi;
    }
    public MyListingImageApi getMyListingImageApi() {
        UserActiveHelper.getInstance().triggerUserActive();
        return myListingImageApi;
    }

    public SearchAgentApi getSearchAgentApi() {
        UserActiveHelper.getInstance().triggerUserActive();
        return searchAgentApi;
    }

    /**
     * Like getAuthApi and getSsoNamesApi, it records no activity, so page-view tracking alone does
     * not help keep the user logged in.
     */
    public PageViewTrackApi getPageViewTrackApi() {
        return pageViewTrackApi;
    }

    public LeadsApi getLeadsApi() {
        UserActiveHelper.getInstance().triggerUserActive();
        return leadsApi;
    }

    /**
     * The Context is used only when the instance is created; later calls ignore their argument and
     * return the existing builder.
     */
    public static ApiBuilder getInstance(Context context) {
        if (apiBuilder == null) {
            apiBuilder = new ApiBuilder(context);
        }
        return apiBuilder;
    }

    /**
     * The next getInstance rebuilds the client and services, while cookies stored by the persistor
     * in SharedPreferences remain.
     */
    public static void destroyApiBuilder(){
        apiBuilder = null;
    }

    private ApiBuilder(Context context) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The in-memory cache is loaded from SharedPreferences through the persistor, so persisted
        // cookies the server set survive process restarts and are sent on later requests.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));


        /****
         * For timing out calls after some amount of time.
         * ****/
        okHttpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        // A connection must open within 20 seconds, and each read may wait at most 30; the write
        // timeout keeps OkHttp's default.
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);

        okHttpClientBuilder.addInterceptor(new ConnectivityInterceptor(context));
        // This single client serves all three Retrofit instances, so they share cookies, timeouts
        // and the connectivity check.
        OkHttpClient client = okHttpClientBuilder.cookieJar(cookieJar).build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        // Observable methods subscribe on the IO scheduler, so their requests run off the calling
        // thread. Call methods are unaffected and are run by the caller. Retrofit rejects a base
        // URL whose path does not end in a slash.
        retrofitBuilder.baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = retrofitBuilder.build();

        authApi = retrofit.create(AuthApi.class);
        reblastApi = retrofit.create(ReblastApi.class);
        listingApi = retrofit.create(ListingApi.class);
        myListingApi = retrofit.create(MyListingApi.class);
        userApi = retrofit.create(UserApi.class);
        myListingImageApi = retrofit.create(MyListingImageApi.class);
        messagingApi = retrofit.create(MessagingApi.class);
        searchAgentApi = retrofit.create(SearchAgentApi.class);
        pageViewTrackApi = retrofit.create(PageViewTrackApi.class);
        leadsApi = retrofit.create(LeadsApi.class);

        Retrofit.Builder retrofitBuilderShareFile = new Retrofit.Builder();

        // Only ShareFileApi resolves its relative paths against ROOT.
        retrofitBuilderShareFile.baseUrl(ROOT)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofitShareFile= retrofitBuilderShareFile.build();


        shareFileApi = retrofitShareFile.create(ShareFileApi.class);

        Retrofit.Builder retrofitBuilderSsoNames = new Retrofit.Builder();

        retrofitBuilderSsoNames.baseUrl(SSO_NAMES_BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofitSsoNames= retrofitBuilderSsoNames.build();

        ssoNamesApi = retrofitSsoNames.create(SsoNamesApi.class);
    }
    /**
     * On each request it reloads every persisted cookie and adds a Cookie header only for the one
     * named .ASPXAUTH, written as name=value. As an inner class, each instance needs an enclosing
     * ApiBuilder.
     */
    @Instrumented
    public class AddCookiesInterceptor implements Interceptor {
        Context context;
        public AddCookiesInterceptor(Context context){
            this.context = context;

        }
        @Override
        public Response intercept(Chain chain) throws IOException {

            final Request.Builder builder = chain.request().newBuilder();
            // A new persistor is made per request, so cookies stored after construction are also
            // seen.
            SharedPrefsCookiePersistor sharedPreferences = new SharedPrefsCookiePersistor(context);

            for (Cookie cookie: sharedPreferences.loadAll()) {
                if(cookie.name().equals(".ASPXAUTH")){
                    // addHeader appends rather than replaces, so any Cookie header already on the
                    // request stays alongside this one.
                    builder.addHeader("Cookie", cookie.name() + "=" + cookie.value());
                    Log.v("OkHttp", "Adding Header: " + cookie.name()); // Logs which headers are being added
                }
            }


            return chain.proceed(builder.build());
        }
    }

}
