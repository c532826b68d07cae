package com.evneno.reblasts.Util;

import com.evneno.reblasts.Model.POJO.AttachmentDeserializerIM;
import com.evneno.reblasts.Model.POJO.AttachmentListIM;
import com.evneno.reblasts.Model.POJO.DateTimeDeserializer;
import com.evneno.reblasts.Model.POJO.DateTimeSerializer;
import com.evneno.reblasts.Model.POJO.DateTimeSerializerIM;
import com.evneno.reblasts.Model.POJO.DateTimeSerializerLeads;
import com.evneno.reblasts.Model.POJO.ImDate;
import com.evneno.reblasts.Model.POJO.LeadsDate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

/**
 * Gson for JSON the app keeps itself: SharedPreferences entries, intent extras and Pusher
 * payloads. It handles dates like ApiBuilder.gson (lenient, nulls written).
 */
public class GsonCreator {

    private static Gson dotNetGson, isoGson;

    /**
     * @param isInDotNetFormat true writes and reads Joda DateTime as "/Date(millis)/", the server
     *                         form, so objects that came from the API survive a round trip through
     *                         an intent; false uses ISO-8601, the form of the stored preferences.
     *                         Both instances are built once and shared (Gson is thread-safe).
     */
    public static synchronized Gson getGson(boolean isInDotNetFormat) {
        if (isInDotNetFormat) {
            if (dotNetGson == null)
                dotNetGson = create(true);
            return dotNetGson;
        }
        if (isoGson == null)
            isoGson = create(false);
        return isoGson;
    }

    private static Gson create(boolean isInDotNetFormat) {
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeSerializer(isInDotNetFormat))
                .registerTypeAdapter(DateTime.class, new DateTimeDeserializer(isInDotNetFormat))
                .registerTypeAdapter(ImDate.class, new DateTimeSerializerIM())
                .registerTypeAdapter(LeadsDate.class, new DateTimeSerializerLeads())
                .registerTypeAdapter(AttachmentListIM.class, new AttachmentDeserializerIM())
                .setLenient()
                .serializeNulls()
                .create();
    }
}
