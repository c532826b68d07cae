/*
 * Pins the text forms DateTimeHelper gives for times. It also pins the two JSON date forms that
 * GsonCreator writes and reads, with the form chosen by its boolean flag.
 */
package com.evneno.reblasts.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evneno.reblasts.Model.POJO.Comment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateTimeHelperTest {

    @Test
    public void prettyTimeShortensRecentTimesAndDatesOlderOnes() {
        DateTime now = DateTime.now();
        // Every expectation is relative to the same now. Twenty seconds counts as just now, 61
        // minutes rounds down to 1 hr, and a 2020 date is far enough back to be shown as a
        // calendar date.
        assertEquals("Just now", DateTimeHelper.getSimplifiedPrettyTime(now.minusSeconds(20)));
        assertEquals("5 min ago", DateTimeHelper.getSimplifiedPrettyTime(now.minusMinutes(5)));
        assertEquals("1 hr ago", DateTimeHelper.getSimplifiedPrettyTime(now.minusMinutes(61)));
        assertEquals("3 days ago", DateTimeHelper.getSimplifiedPrettyTime(now.minusDays(3)));
        assertEquals("Jan 2, 2020", DateTimeHelper.getSimplifiedPrettyTime(new DateTime(2020, 1, 2, 12, 0, DateTimeZone.getDefault())));
        assertEquals("", DateTimeHelper.getSimplifiedPrettyTime(null));
    }

    @Test
    public void serverDatesAreShownInTheDeviceZone() {
        DateTimeZone saved = DateTimeZone.getDefault();
        try {
            // A fixed -8 hour zone makes the shift exact. 2020-01-02T03:04:05 read as UTC is
            // 2020-01-01 19:04:05 locally, so both forms show January 1, with or without
            // milliseconds in the input.
            DateTimeZone.setDefault(DateTimeZone.forOffsetHours(-8));
            assertEquals("Jan 1, 2020", DateTimeHelper.getFormattedTimeZonedDate("2020-01-02T03:04:05"));
            assertEquals("2020-01-01", DateTimeHelper.getFormattedTimeZonedSimpleDate("2020-01-02T03:04:05.123"));
        } finally {
            DateTimeZone.setDefault(saved);
        }
    }

    @Test
    public void storedJsonKeepsDatesInTheFormTheFlagNames() {
        Comment comment = new Comment();
        // 1577934245123 ms is 2020-01-02T03:04:05.123Z, the instant in the ISO assertion below.
        // The flag true gives the /Date(ms)/ form and false gives the ISO form, and both parse
        // back to the same milliseconds.
        comment.DateCreated = new DateTime(1577934245123L, DateTimeZone.UTC);
        String dotNet = GsonCreator.getGson(true).toJson(comment);
        String iso = GsonCreator.getGson(false).toJson(comment);
        assertTrue(dotNet, dotNet.contains("\"DateCreated\":\"/Date(1577934245123)/\""));
        assertTrue(iso, iso.contains("\"DateCreated\":\"2020-01-02T03:04:05.123Z\""));
        assertEquals(1577934245123L, GsonCreator.getGson(true).fromJson(dotNet, Comment.class).DateCreated.getMillis());
        assertEquals(1577934245123L, GsonCreator.getGson(false).fromJson(iso, Comment.class).DateCreated.getMillis());
    }
}
