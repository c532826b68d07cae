/*
 * Pins several UtilHelper rules: e-mail validation, mapping server origins back to MLS login
 * types, filtering SSO network entries, date conversions for listings, and coloring a marked part
 * of a text. The date test sets both the java.util and the Joda default zone to one zone and
 * restores both afterwards.
 */
package com.evneno.reblasts.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.evneno.reblasts.Enum.Enums;
import com.evneno.reblasts.Model.POJO.SsoNetworkNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilHelperTest {

    @Test
    public void emailCheckAcceptsOnlyAddresses() {
        // Only the complete address passes; a missing domain, an inner space or an empty string is
        // rejected.
        assertTrue(UtilHelper.isValidEmail("jane.doe@mail.example"));
        assertFalse(UtilHelper.isValidEmail("jane.doe@"));
        assertFalse(UtilHelper.isValidEmail("jane doe@mail.example"));
        assertFalse(UtilHelper.isValidEmail(""));
    }

    @Test
    public void serverOriginMapsBackToItsMlsLoginType() {
        // Only MLS login types are checked, and each one's server origin must map back to that
        // same type.
        for (Enums.LoginType type : Enums.LoginType.values()) {
            if (Enums.LoginType.isLoginTypeMLS(type)) {
                assertEquals(type, UtilHelper.mapLoginTypeToServerOrigin(Enums.ServerOriginType.getServerOrigin(type)));
            }
        }
        // No MLS behind these origins: the stored login type is kept.
        assertNull(UtilHelper.mapLoginTypeToServerOrigin(Enums.ServerOriginType.Social));
        assertNull(UtilHelper.mapLoginTypeToServerOrigin(Enums.ServerOriginType.Undefined));
    }

    @Test
    public void unsupportedSsoNetworksAreDropped() {
        SsoNetworkNames names = new SsoNetworkNames();
        List<SsoNetworkNames.SsoNetworkObj> networks = new ArrayList<>();
        for (String key : new String[]{"sfar", "unknown", "ebrd", "ssoCCAR"}) {
            // SsoNetworkObj is an inner class, so each one is created through the names instance.
            SsoNetworkNames.SsoNetworkObj network = names.new SsoNetworkObj();
            network.sso = key;
            networks.add(network);
        }
        // Of the four keys, the first and the third survive, in their original order.
        List<SsoNetworkNames.SsoNetworkObj> kept = UtilHelper.filterOutUnsupportedSSO(networks);
        assertEquals(2, kept.size());
        assertEquals("sfar", kept.get(0).sso);
        assertEquals("ebrd", kept.get(1).sso);
    }

    @Test
    public void listingExpiryDatesRoundTripThroughUtc() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // Both defaults are set so java.util and Joda time code agree on one zone.
            TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
            org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forID("America/Los_Angeles"));
            // The picked local day is stored as its last second in UTC ...
            String utc = UtilHelper.getUTCdatetimeAsStringPremarket("2020-3-7T23:59:59");
            // On 2020-03-07 Los Angeles is still at UTC-8, so 23:59:59 plus eight hours is
            // 07:59:59 the next day. The unpadded month and day in the input come back
            // zero-padded.
            assertEquals("2020-03-08T07:59:59", utc);
            // ... and shown again as the same local day.
            assertEquals("2020-03-07", UtilHelper.getFormattedDateForListing(utc));
            // Text that does not parse gives an empty string.
            assertEquals("", UtilHelper.getFormattedDateForListing("not a date"));
        } finally {
            TimeZone.setDefault(saved);
            // The Joda default is rebuilt from the saved java.util zone, which puts both defaults
            // back.
            org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(saved));
        }
        // These expiry checks run after the zone is restored; a null date counts as not expired.
        assertTrue(UtilHelper.isListingExpiredByDate("2000-01-01T00:00:00"));
        assertFalse(UtilHelper.isListingExpiredByDate("2999-01-01T00:00:00"));
        assertFalse(UtilHelper.isListingExpiredByDate(null));
        // January has 31 days, so Jan 1 to Feb 15 is 31 plus 14, which is 45 days.
        assertEquals(45, UtilHelper.getDifferenceInDaysFromCreationDate("2020-01-01T00:00:00", "2020-02-15T00:00:00"));
        // 1583020800000 ms is midnight UTC on 2020-03-01. That is 60 days after 2020-01-01, since
        // January 2020 has 31 days and February 2020 has 29.
        assertEquals(1583020800000L, UtilHelper.getMilisecondsFromDatePlusSixtyDays("2020-01-01T00:00:00"));
    }

    @Test
    public void requiredMarkIsAppendedUnlessTheTextHoldsIt() {
        // With three arguments the mark is appended, so the colored span starts at 7, the length
        // of "Address".
        SpannableStringBuilder appended = UtilHelper.getColoredSpannableString("Address", "*", 0xff00ff00);
        assertEquals("Address*", appended.toString());
        ForegroundColorSpan[] spans = appended.getSpans(0, appended.length(), ForegroundColorSpan.class);
        assertEquals(7, appended.getSpanStart(spans[0]));

        // Here the text is returned unchanged and the span starts at the marked words. "Awarded to
        // " is 11 characters long, so the start is 11.
        SpannableStringBuilder inPlace = UtilHelper.getColoredSpannableString("Awarded to Ann Lee", "Ann Lee", 0xff00ff00, true);
        assertEquals("Awarded to Ann Lee", inPlace.toString());
        spans = inPlace.getSpans(0, inPlace.length(), ForegroundColorSpan.class);
        assertEquals(11, inPlace.getSpanStart(spans[0]));
    }
}
