/*
 * Gson deserializer that turns a JSON string into a Joda DateTime in UTC, parsing either the
 * "/Date(millis±hhmm)/" form or ISO-8601 as the constructor flag selects. Any offset is added to
 * the instant, so the UTC value keeps the string's wall-clock time.
 */
package com.evneno.reblasts.Model.POJO;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimeDeserializer implements JsonDeserializer<DateTime> {
    private DateTimeDeserializer() {
    }

    /**
     * Unboxed in deserialize, so it must not be null.
     */
    private Boolean isInDotNetFormat;

    public DateTimeDeserializer(Boolean isInDotNetFormat) {
        this();
        this.isInDotNetFormat = isInDotNetFormat;
    }

    @Override
    public DateTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        String dateStr = jsonElement.getAsJsonPrimitive().getAsString();

        if (isInDotNetFormat) {
            // Group 1 is the signed milliseconds and group 2 the optional offset, so
            // "/Date(1000+0200)/" gives "1000" and "+0200".
            Matcher matcher = Pattern.compile("\\/Date\\((\\-?\\d*?)([\\+\\-]\\d*)?\\)\\/").matcher(dateStr);
            matcher.matches();

            Long millis = new Long(matcher.group(1));

            if (StringUtils.isBlank(matcher.group(2))) {
                return new DateTime(millis, DateTimeZone.UTC);
            } else {
                // "+0200" splits into "+02", parsed as 2 hours, and "00", parsed as 0 minutes.
                String hoursOffset = matcher.group(2).substring(0, 3);

                if(hoursOffset.contains("+")) {
                    hoursOffset = hoursOffset.replace("+", "");
                }

                Integer hoursToAdd = Integer.parseInt(hoursOffset);
                Integer minutesToAdd = Integer.parseInt(matcher.group(2).substring(3, matcher.group(2).length()));

                DateTimeZone timeZone = DateTimeZone.forOffsetHoursMinutes(hoursToAdd, minutesToAdd);
                // For +02:00 this is 7200000 ms, which is added so the UTC result reads the local
                // time.
                int millisOffset = timeZone.getOffsetFromLocal(millis);
                return new DateTime(millis + millisOffset).toDateTime(DateTimeZone.UTC);
            }

        } else {
            DateTime dateTime = DateTime.parse(dateStr.substring(0, dateStr.length()));
            // 10:00 at +02:00 is 08:00 UTC. Adding the 2-hour offset back gives 10:00 UTC.
            if (dateTime.getZone() != DateTimeZone.UTC) {
                int millisOffset = dateTime.getZone().getOffsetFromLocal(dateTime.getMillis());
                dateTime = dateTime.toDateTime(DateTimeZone.UTC).plus(millisOffset);
            }

            return dateTime;
        }
    }
}
