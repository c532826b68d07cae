/*
 * Uploads an image file to one of four server endpoints as a hand-built multipart/form-data POST,
 * then parses the JSON reply with Gson. Each public method names an upload type.
 * createMultipartConnection uses that type to pick the endpoint and extra headers, attaches the
 * stored session cookie, streams the file, sends the request and returns the still-open
 * connection. The caller then checks for a 2xx status, reads the body through
 * readInputStreamToString, deserializes it and disconnects. The reblast and profile uploads run
 * lazily on the RxJava io scheduler. The listing and IM uploads block the calling thread.
 */
package com.evneno.reblasts.API;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.evneno.reblasts.ConfigurationFiles.ServiceEndpoints;
import com.evneno.reblasts.ConfigurationFiles.ServiceHost;
import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.MixPanel.MyListingImageModel;
import com.evneno.reblasts.Model.POJO.Attachment;
import com.evneno.reblasts.Model.POJO.IMAttachment;
import com.evneno.reblasts.Model.POJO.ServiceResult;
import com.evneno.reblasts.Util.SharedPreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Cookie;

public class ImageUploadHelper {

    /**
     * fromCallable defers the upload until subscription. The result starts with Success false, so
     * a non-2xx status or a caught exception still emits a result object instead of an error.
     */
    public static Observable<ServiceResult<Attachment>> uploadReblastImageFile(final File file, final
    Context context) {
        return Observable.fromCallable(() -> {
            ServiceResult<Attachment> returnValue = new ServiceResult<>();
            returnValue.Success = false;

            HttpURLConnection connection = null;
            try {
                connection = createMultipartConnection(file, context, Enums.ImageUploadType.ReblastPhoto, "");

                int status = connection.getResponseCode();

                // Only a 2xx status reads and parses the body. Any other status returns the
                // default result, with Success false and no Message.
                if (status >= 200 && status <= 299) {

                    Type loggedInResultType =
                            new TypeToken<ServiceResult<Attachment>>() {
                            }.getType();
                    Gson gson = new Gson();
                    String json = readInputStreamToString(connection);
                    // The parsed object replaces the default entirely, so Success and Message now
                    // come from the server's JSON.
                    returnValue = gson.fromJson(json, loggedInResultType);
                }
                connection.disconnect();
            } catch (Exception ex) {
                // If createMultipartConnection threw, connection was never assigned and is still
                // null, hence the check before disconnecting.
                returnValue.Message = ex.getLocalizedMessage();
                if (connection != null)
                    connection.disconnect();
            }

            return returnValue;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Follows the same flow as the reblast upload but targets the profile-photo endpoint. The
     * result is the raw ServiceResult type, with no attachment payload.
     */
    public static Observable<ServiceResult> uploadProfileImageFile(final File file, final
    Context context) {
        return Observable.fromCallable(() -> {
            ServiceResult returnValue = new ServiceResult();
            returnValue.Success = false;

            HttpURLConnection connection = null;

            try {
                connection = createMultipartConnection(file, context, Enums.ImageUploadType.ProfilePhoto, "");
                int status = connection.getResponseCode();

                if (status >= 200 && status <= 299) {

                    Type loggedInResultType =
                            new TypeToken<ServiceResult>() {
                            }.getType();
                    Gson gson = new Gson();

                    String json = readInputStreamToString(connection);
                    returnValue = gson.fromJson(json, loggedInResultType);
                }
                connection.disconnect();
            } catch (Exception ex) {
                returnValue.Message = ex.getLocalizedMessage();
                if (connection != null) {
                    connection.disconnect();

                }
            }

            return returnValue;
        }).subscribeOn(Schedulers.io());
    }
    
    /**
     * Runs synchronously on the calling thread. Android rejects network calls on the main thread,
     * so callers need a background thread. listingId is sent as an extra form field only for this
     * upload type.
     */
    public static ServiceResult<MyListingImageModel> uploadMyListingImage(final Context context, final
    File file, String listingId) {
                
        ServiceResult<MyListingImageModel> returnValue = new ServiceResult<>();
        returnValue.Success = false;

        HttpURLConnection connection = null;
        try {
            connection = createMultipartConnection(file, context, Enums.ImageUploadType.MyListingPhoto, listingId);

            int status = connection.getResponseCode();

            if (status >= 200 && status <= 299) {
                Type loggedInResultType =
                        new TypeToken<ServiceResult<MyListingImageModel>>() {
                        }.getType();
                Gson gson = new Gson();
                String json = readInputStreamToString(connection);
                returnValue = gson.fromJson(json, loggedInResultType);
            }
            connection.disconnect();
        } catch (Exception ex) {
            returnValue.Message = ex.getLocalizedMessage();
            if (connection != null)
                connection.disconnect();
        }

        return returnValue;
    }

    /**
     * Unlike the other uploads, this one signals failure by returning null and records no error
     * message. The reply is parsed straight into IMAttachment, with no ServiceResult wrapper.
     */
    public static IMAttachment uploadIMImage(final Context context, final
    File file) {
        IMAttachment returnValue = null;
        HttpURLConnection connection = null;
        try {
            connection = createMultipartConnection(file, context, Enums.ImageUploadType.IMPhoto, "");
            
            int status = connection.getResponseCode();
            if (status >= 200 && status <= 299) {
                Gson gson = new Gson();
                
                String json = readInputStreamToString(connection);
                returnValue = gson.fromJson(json, IMAttachment.class);
            }
            connection.disconnect();
        } catch (Exception ex) {
            if (connection != null) {
                connection.disconnect();
            }
        }
        
        return returnValue;
    }
    
    /**
     * The file stream is opened before the try block, so a missing file throws straight to the
     * caller. The body is built as a file part, then an optional listingId field, then a
     * ContentTypeId field, then the closing boundary.
     */
    private static HttpURLConnection createMultipartConnection(File file, Context context, Enums.ImageUploadType imageUploadType, String listingId) throws Exception {
        HttpURLConnection connection;
        // A fresh random UUID per request gives each upload its own part separator.
        String boundary = UUID.randomUUID().toString();
        FileInputStream fileInputStream = new FileInputStream(file.getPath());
        DataOutputStream request = null;
        try {
        String endPoint = "";
        Map<String, String> headers = new HashMap<>();

        // Profile uploads send Expect and Host headers. The other three types share the same
        // Accept, keep-alive and Accept-Language headers and differ only in endpoint. An enum
        // value with no case leaves endPoint empty, so the request would go to the bare base URL.
        switch (imageUploadType) {
            case ProfilePhoto:
                endPoint = ServiceEndpoints.streamedDataServiceSaveProfilePicture;
                headers.put("Expect", "100-continue");
                headers.put("Host", ServiceHost.getInstance().host);
                break;
            case ReblastPhoto:
                endPoint = ServiceEndpoints.streamedDataServiceSaveReblastAttachment;
                headers.put("Accept", "*/*");
                headers.put("Connection", "keep-alive");
                headers.put("Accept-Language", "en-us");
                break;
            case IMPhoto:
                endPoint = ServiceEndpoints.streamedDataServiceSaveUploadAttachment;
                headers.put("Accept", "*/*");
                headers.put("Connection", "keep-alive");
                headers.put("Accept-Language", "en-us");
                break;
            case MyListingPhoto:
                endPoint = ServiceEndpoints.listingServiceSaveImage;
                headers.put("Accept", "*/*");
                headers.put("Connection", "keep-alive");
                headers.put("Accept-Language", "en-us");
                break;
        }

        // The endpoint path is appended to the environment base URL, and the connection is passed
        // through an instrumentation wrapper before use.
        URL url = new URL(ServiceHost.getInstance().serviceEnvironmentUrl + endPoint);
        connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");

        // The same string wraps the UUID on both sides. The Content-Type header and every
        // separator line must use the identical prefix + boundary + suffix, or the server cannot
        // split the parts.
        String multipartPrefix = "###";
        String multipartSuffix = multipartPrefix;

        final String formData = "Content-Disposition: form-data; name=\"file\"";
        final String fileName = "image.jpg";
        final String contentType = "Content-Type: application/octet-stream";
        String contentDispositionFileName = "; filename=\"" + fileName + "\"";

        connection.setRequestProperty("Content-Type", "multipart/form-data;" + " boundary=" + multipartPrefix + boundary + multipartSuffix);

        for (String header : headers.keySet()) {
            connection.setRequestProperty(header, headers.get(header));
        }

        // The stored cookie is sent as a single name=value pair. This dereferences the result of
        // getCookie directly.
        Cookie cookie = SharedPreferenceHelper.getCookie(context);
        connection.setRequestProperty("Cookie", cookie.name() + "=" + cookie.value());

        // Opening the output stream connects the request. All request properties must be set
        // before this line, because HttpURLConnection refuses header changes once connected.
        request = new DataOutputStream(connection.getOutputStream());

        // The file part is written as a boundary line, a Content-Disposition for field "file" with
        // filename image.jpg, an octet-stream type, a blank line, and then the raw bytes.
        request.writeBytes("--" + multipartPrefix + boundary + multipartSuffix +
                "\r\n");
        request.writeBytes(formData + contentDispositionFileName + "\r\n");
        request.writeBytes(contentType + "\r\n" + "\r\n");

        // The file is copied in chunks of at most 1 MiB, sized by available(). For example, a 2.5
        // MiB file reads 1048576, 1048576 and then 524288 bytes. available() then returns 0,
        // read(buffer, 0, 0) returns 0 and the loop ends. An empty file writes no bytes at all.
        int maxBufferSize = 1024 * 1024;
        int bytesAvailable = fileInputStream.available(); // create a buffer of maximum size
        int bufferSize = Math.min(bytesAvailable, maxBufferSize);

        byte[] buffer = new byte[bufferSize];

        // read file and write it into form...
        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0) {
            request.write(buffer, 0, bufferSize);
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }

        // Listing uploads add a listingId form field after the file part.
        if (imageUploadType.equals(Enums.ImageUploadType.MyListingPhoto)) {
            request.writeBytes("--" + multipartPrefix + boundary + multipartSuffix +
                    "\r\n");
            request.writeBytes("Content-Disposition: form-data; name=\"listingId\"" + "\r\n");
            request.writeBytes("\r\n");
            request.writeBytes(listingId + "\r\n");
        }

        // Every upload ends with a ContentTypeId field, then the closing boundary with a trailing
        // "--".
        request.writeBytes("--" + multipartPrefix + boundary + multipartSuffix +
                "\r\n");
        request.writeBytes("Content-Disposition: form-data; name=\"ContentTypeId\"" + "\r\n");
        request.writeBytes("\r\n");
        request.writeBytes("4" + "\r\n");
        request.writeBytes("--" + multipartPrefix + boundary + multipartSuffix + "--" +
                "\r\n");

        // Response code from the server
        connection.getResponseCode();

        request.flush();
        } finally {
        // Both streams are closed whether writing succeeded or failed. request is still null if
        // the failure happened before the output stream was opened.
        fileInputStream.close();
        if (request != null)
            request.close();
        }

        // The request has already been sent on the returned connection. Callers read the status
        // and body from it and must disconnect it themselves.
        return connection;
    }
    
    // Converting InputStream to String
    private static String readInputStreamToString(HttpURLConnection connection) {
        // Returns the whole body as one string, or null if any read error occurs. Each line and
        // the final result are logged at debug level.
        String result = null;
        StringBuilder sb = new StringBuilder();
        InputStream is;
        try {
            is = connection.getInputStream();

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(is));

            String line;
            // readLine strips line terminators, so a multi-line reply is joined without
            // separators. This is harmless for JSON, where line breaks between tokens are only
            // whitespace.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
                Log.d("Line: ",line);
            }

            result = sb.toString();

        } catch (Exception e) {
            Log.i("Tag", "Error reading InputStream");
            result = null;

        }

        Log.d("Rsponse ", String.valueOf(result));
        return result;
    }

}
