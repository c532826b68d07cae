/*
 * Builds a second singleton pair of AuthApi and ReblastApi services whose every request is
 * rewritten before sending. Its client keeps the cookie persistence and connectivity check of
 * ApiBuilder but sets no timeouts, so OkHttp defaults apply. Its Gson has only the DateTime
 * adapters and no setLenient. The rewriting interceptor runs after the connectivity check: it
 * turns each body into text, removes some part headers, trims the end and re-sends the result as a
 * multipart POST.
 */
package com.evneno.reblasts.API;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Model.POJO.DateTimeDeserializer;
import com.evneno.reblasts.Model.POJO.DateTimeSerializer;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Instrumented
public class ImageUploadApiBuilder {

    private static final String BASE_URL = ServiceHost.getInstance().serviceEnvironmentUrl;


    /**
     * Created on the first getInstance and never reset, so later Context arguments are ignored.
     */
    private static ImageUploadApiBuilder apiBuilder = null;
    static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeSerializer(true))
            .registerTypeAdapter(DateTime.class, new DateTimeDeserializer(true))
            .serializeNulls()
            .create();

    private final AuthApi authApi;
    private final ReblastApi reblastApi;


     public AuthApi getAuthApi() {
        return authApi;
    }

    public ReblastApi getReblastApi() {
        return reblastApi;
    }


    public static ImageUploadApiBuilder getInstance(Context context) {
        if (apiBuilder == null) {
            apiBuilder = new ImageUploadApiBuilder(context);
        }
        return apiBuilder;
    }

    private ImageUploadApiBuilder(Context context) {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        okHttpClientBuilder.addInterceptor(new ConnectivityInterceptor(context));
        // Strips part headers from the multipart body and drops its last two characters
        okHttpClientBuilder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // The whole body is buffered and decoded as ISO-8859-1 text, one character per byte,
            // before the rewritten body is sent. Every request through this client, whatever its
            // method, goes out as a POST with a multipart/form-data content type, keeping the
            // original multipart content type and its boundary when there is one.
            String stringBodyPreReplace = bodyToString(original.body());
            if (stringBodyPreReplace == null) {
                throw new IOException("Could not read request body");
            }
            // replaceAll takes a regular expression; the escapes match a carriage return and line
            // feed, so each whole header line and its line break are removed.
            String stringBodyPostReplace = stringBodyPreReplace.replaceAll("Content-Transfer-Encoding: binary\\r\\n", "");
            // This matches only the exact value 1, not 10 or 12, because the line break must
            // follow the digit directly.
            stringBodyPostReplace = stringBodyPostReplace.replaceAll("Content-Length: 1\\r\\n", "");
            stringBodyPostReplace = stringBodyPostReplace.replaceAll("Content-Length: 39243\\r\\n", "");
            stringBodyPostReplace = stringBodyPostReplace.replaceAll("(Content\\-Length:)(.*)\\\\r\\\\n", "");
            // OkHttp's MultipartBody ends with the closing boundary followed by a carriage return
            // and line feed, so for such a body these two characters are that final line break.
            String hopefullyTrimmed = stringBodyPostReplace.substring(0, stringBodyPostReplace.length() - 2);
            MediaType originalType = original.body() != null ? original.body().contentType() : null;
            // Only the major type is tested, so multipart/mixed with its boundary is also kept. A
            // body such as application/json is sent as bare multipart/form-data with no boundary.
            MediaType uploadType = originalType != null && "multipart".equals(originalType.type()) ? originalType : MediaType.parse("multipart/form-data");
            // Re-encoding in ISO-8859-1 reverses the decoding byte for byte, so binary data
            // outside the removed text is unchanged, and the new body carries its own length.
            requestBuilder = requestBuilder.post(RequestBody.create(uploadType, hopefullyTrimmed.getBytes(StandardCharsets.ISO_8859_1)));
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        OkHttpClient client = okHttpClientBuilder.cookieJar(cookieJar).build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = retrofitBuilder.build();

        // Both services resolve @Url arguments against the same environment URL ApiBuilder uses.
        authApi = retrofit.create(AuthApi.class);
        reblastApi = retrofit.create(ReblastApi.class);
    }
    /**
     * A null body yields an empty string. If writing the body throws IOException, the result is
     * null.
     */
    private String bodyToString(final RequestBody request){
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if(copy != null)
                copy.writeTo(buffer);
            else
                return "";
            // The body is written into the buffer once here, and the request actually sent carries
            // the new body built from this text.
            return buffer.readString(StandardCharsets.ISO_8859_1);
        }
        catch (final IOException e) {
            return null;
        }
    } // for getting the body into a string

}
