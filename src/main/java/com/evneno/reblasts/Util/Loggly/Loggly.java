package com.evneno.reblasts.Util.Loggly;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Remote log. Each entry is one JSON object: timestamp, level, the sticky fields and the logged
 * key and message. Entries are buffered and sent by forceUpload as JSON lines (one object per
 * line) in a POST to the endpoint named by the system property "reblasts.loggly". With no
 * endpoint set, or when an upload fails, the entries stay buffered for the next upload.
 */
public class Loggly {

    public static final String ENDPOINT_PROPERTY = "reblasts.loggly";
    private static final MediaType JSON_LINES = MediaType.parse("text/plain; charset=utf-8");

    private static final Map<String, String> stickyInfo = new LinkedHashMap<>();
    private static final List<String> buffer = new ArrayList<>();
    private static OkHttpClient client;

    /**
     * Adds a field to every later entry. An empty or null value removes the field.
     */
    public static synchronized void setStickyInfo(String key, String value) {
        if (value == null || value.isEmpty()) {
            stickyInfo.remove(key);
        } else {
            stickyInfo.put(key, value);
        }
    }

    public static void v(String key, String message) {
        log("VERBOSE", key, message);
    }

    public static void d(String key, String message) {
        log("DEBUG", key, message);
    }

    public static void i(String key, String message) {
        log("INFO", key, message);
    }

    public static void w(String key, String message) {
        log("WARN", key, message);
    }

    public static void e(String key, String message) {
        log("ERROR", key, message);
    }

    /**
     * Sends the buffered entries in the background. They leave the buffer when sent and return
     * to its front if the upload fails.
     */
    public static void forceUpload() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        final List<String> entries;
        synchronized (Loggly.class) {
            if (endpoint == null || endpoint.trim().isEmpty() || buffer.isEmpty()) {
                return;
            }
            entries = new ArrayList<>(buffer);
            buffer.clear();
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        StringBuilder body = new StringBuilder();
        for (String entry : entries) {
            body.append(entry).append('\n');
        }
        Request request = new Request.Builder()
                .url(endpoint.trim())
                .post(RequestBody.create(JSON_LINES, body.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                restore(entries);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    restore(entries);
                }
                response.close();
            }
        });
    }

    private static synchronized void restore(List<String> entries) {
        buffer.addAll(0, entries);
    }

    private static synchronized void log(String level, String key, String message) {
        JsonObject entry = new JsonObject();
        entry.addProperty("timestamp", DateTime.now(DateTimeZone.UTC).toString());
        entry.addProperty("level", level);
        for (Map.Entry<String, String> sticky : stickyInfo.entrySet()) {
            entry.addProperty(sticky.getKey(), sticky.getValue());
        }
        entry.addProperty(key, message);
        buffer.add(entry.toString());
    }

    private Loggly() {
    }
}
