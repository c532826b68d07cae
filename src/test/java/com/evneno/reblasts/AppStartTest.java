/*
 * Starts the application under Robolectric and checks what its onCreate set up: the app context
 * holder, icon markup, the Joda time zone provider, a notification channel and the Pusher helper.
 * Before the class runs, the Pusher address is pointed at a local port that nothing listens on.
 */
package com.evneno.reblasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.evneno.reblasts.Util.PusherHelper;
import com.joanzapata.iconify.Iconify;

import net.danlew.android.joda.ResourceZoneInfoProvider;

import org.joda.time.DateTimeZone;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void pointPusherAtAClosedLocalPort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes at the end of the try block,
        // so the port named in the property has no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("reblasts.pusher", "127.0.0.1:" + socket.getLocalPort());
        }
    }

    @Test
    public void onCreateSetsUpIconsTimeZonesChannelAndPusher() {
        EVNENOApplication app = (EVNENOApplication) RuntimeEnvironment.getApplication();

        assertSame(app.getApplicationContext(), EVNENOApplication.getAppContext());
        // The icon markup must resolve to a single character, which requires the icon module to be
        // registered.
        assertEquals("\uf075", Iconify.compute(app, "{fa-comment}").toString());
        assertTrue(DateTimeZone.getProvider() instanceof ResourceZoneInfoProvider);
        // getNotificationChannel returns null unless a channel with this id was created.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("shareFileChannel"));
        assertNotNull(PusherHelper.getInstance());
    }
}
