/*
 * Gson deserializer for an attachment list stored as a JSON string whose text is a JSON array.
 * Each array entry is parsed into an IMAttachment through the New Relic GsonInstrumentation
 * wrapper, and the results are wrapped in an AttachmentListIM. Exceptions inside the loop are
 * printed and swallowed, so the list keeps whatever entries were parsed before the failure.
 */
package com.evneno.reblasts.Model.POJO;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evneno.reblasts.Util.GsonCreator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Instrumented
public class AttachmentDeserializerIM implements JsonDeserializer<AttachmentListIM> {

    @Override
    public AttachmentListIM deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // The element must be a JSON string holding the array text; getAsString runs outside the
        // try block, so its exceptions reach the caller.
        String jsonAttachment = json.getAsString();
        List<IMAttachment> attachments = new ArrayList<>();
        JSONArray jsonAttachmentArray = null;
        if (jsonAttachment != null){
            try {
                jsonAttachmentArray = new JSONArray(jsonAttachment);
                for(int i=0;i<jsonAttachmentArray.length();i++) {
                    // A Gson is obtained from GsonCreator for every entry.
                    Gson gson = GsonCreator.getGson(false);
                    // getString returns the entry as JSON text, which is then parsed into
                    // IMAttachment.
                    String gsonString = jsonAttachmentArray.getString(i);

                    IMAttachment attachment = null;

                    if (gson instanceof Gson) {
                        attachment = GsonInstrumentation.fromJson(gson, gsonString, IMAttachment.class);
                    } else {
                        attachment = gson.fromJson(gsonString, IMAttachment.class);
                    }


                        attachments.add(attachment);

                }
            } catch (Exception e) {
                // Parsing stops at the first failing entry; with three entries and the second
                // malformed, the result holds only the first.
                e.printStackTrace();
            }
        }
        // A null string or a failure at the first entry gives an empty, non-null list.
        return new AttachmentListIM(attachments);
    }
}
