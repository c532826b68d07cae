/*
 * Gson deserializer that parses a JSON string with Joda's DateTime constructor and wraps the
 * resulting DateTime in a LeadsDate.
 */
package com.evneno.reblasts.Model.POJO;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

public class DateTimeSerializerLeads implements JsonDeserializer<LeadsDate> {


    @Override
    public LeadsDate deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        String str = json.getAsString();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

        try {
            return new LeadsDate(new DateTime(str));
        }
        catch (Exception e){
            // A string Joda cannot parse is printed and yields null, so the target field is left
            // null and the exception does not propagate.
            e.printStackTrace();
            return null;
        }
    }
}
