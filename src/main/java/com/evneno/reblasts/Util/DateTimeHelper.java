package com.evneno.reblasts.Util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Locale;

/**
 * Date labels for lists and details. Server date strings carry no zone and are UTC; they are
 * shown in the device's zone.
 */
public class DateTimeHelper {

    /**
     * Server date-times, read as UTC; UtilHelper's listing dates use it too.
     */
    static final DateTimeFormatter SERVER_DATE_PARSER = ISODateTimeFormat.dateTimeParser().withZoneUTC();
    /**
     * A day in numeric form, e.g. "2020-01-02".
     */
    static final DateTimeFormatter DAY_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_LABEL_FORMAT = DateTimeFormat.forPattern("MMM d, yyyy").withLocale(Locale.US);

    /**
     * Short relative label: "Just now" under a minute, then minutes, hours and days ago; from a
     * week on the date itself, e.g. "Jan 2, 2020". A time in the future counts as now. Null
     * gives "".
     */
    public static String getSimplifiedPrettyTime(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        long minutes = new Duration(dateTime, DateTime.now()).getStandardMinutes();
        if (minutes < 1) {
            return "Just now";
        }
        if (minutes < 60) {
            return minutes + " min ago";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + (hours == 1 ? " hr ago" : " hrs ago");
        }
        long days = hours / 24;
        if (days < 7) {
            return days + (days == 1 ? " day ago" : " days ago");
        }
        return DAY_LABEL_FORMAT.print(dateTime.withZone(DateTimeZone.getDefault()));
    }

    /**
     * Whole years from the given year to this year, e.g. 2010 gives 10 in 2020; a future year
     * gives 0.
     */
    public static int getDifferenceInYears(int startYear) {
        return Math.max(0, DateTime.now().getYear() - startYear);
    }

    /**
     * A server date-time such as "2020-01-02T03:04:05" (UTC) as a local date, e.g. "Jan 2, 2020".
     * Throws IllegalArgumentException for text that is not an ISO date.
     */
    public static String getFormattedTimeZonedDate(String dateString) {
        return DAY_LABEL_FORMAT.print(toLocal(dateString));
    }

    /**
     * Same as getFormattedTimeZonedDate in numeric form, e.g. "2020-01-02".
     */
    public static String getFormattedTimeZonedSimpleDate(String dateString) {
        return DAY_FORMAT.print(toLocal(dateString));
    }

    private static DateTime toLocal(String dateString) {
        return SERVER_DATE_PARSER.parseDateTime(dateString).withZone(DateTimeZone.getDefault());
    }
}
