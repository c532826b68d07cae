/*
 * Gson serializer that writes a Joda DateTime either as "/Date(millis)/" or as an ISO-8601 string
 * with milliseconds, as the constructor flag selects. A non-UTC value is first moved to UTC with
 * its offset added back, so the output keeps the original wall-clock time.
 */
package com.evneno.reblasts.Model.POJO;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeSerializer implements JsonSerializer<DateTime> {

    private DateTimeSerializer() {
    }

    /**
     * Unboxed in serialize, so it must not be null.
     */
    private Boolean toDotNetFormat;

    public DateTimeSerializer(Boolean toDotNetFormat) {
        this.toDotNetFormat = toDotNetFormat;
    }

    @Override
    public JsonElement serialize(DateTime dateTimeDate, Type type, JsonSerializationContext jsonSerializationContext) {
        if (dateTimeDate.getZone() != DateTimeZone.UTC) {
            int millis = dateTimeDate.getZone().getOffsetFromLocal(dateTimeDate.getMillis());
            dateTimeDate = dateTimeDate.toDateTime(DateTimeZone.UTC).plus(millis);
        }

        return this.toDotNetFormat ? new JsonPrimitive(String.format("/Date(%d)/", dateTimeDate.getMillis())) : new JsonPrimitive(dateTimeDate.toString(ISODateTimeFormat.dateTime()));
    }

}
