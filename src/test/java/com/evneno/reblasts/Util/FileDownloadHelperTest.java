/*
 * Downloads a file through FileDownloadHelper from a local JDK HttpServer and checks the whole
 * path. The stored session cookie goes with the request, the body lands in the public Downloads
 * folder under the given name, one notification is posted, and a view intent with the file's MIME
 * type is started. The server handler records the Cookie header so the test can compare it after
 * the download.
 */
package com.evneno.reblasts.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Cookie;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadHelperTest {

    /**
     * Only a themed AppCompat activity is needed, both as the context and as the starter of the
     * view intent.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void downloadSendsTheSessionCookieKeepsTheFileAndOpensIt() throws Exception {
        AtomicReference<String> cookieSent = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            cookieSent.set(exchange.getRequestHeaders().getFirst("Cookie"));
            byte[] body = "shared file".getBytes("UTF-8");
            // The byte count is sent up front, so the response has a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppCompatActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
            // as on a device, the public folders lie in external storage (the FileProvider's root)
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            Cookie session = new Cookie.Builder().name(".ASPXAUTH").value("session-1").hostOnlyDomain("127.0.0.1")
                    .path("/").expiresAt(System.currentTimeMillis() + 3600_000L).build();
            new SharedPrefsCookiePersistor(activity).saveAll(Collections.singletonList(session));

            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file?ReblastId=1&Language=en";
            // No started intent is checked right after this call; the loop below waits for it,
            // because it can come after the call returns.
            new FileDownloadHelper(activity).openFile("notes.txt", url, true);

            Intent viewer = null;
            long deadline = System.currentTimeMillis() + 5000;
            // Polls for up to five seconds, draining the main looper on each pass so posted work
            // runs, and stops once an activity start is recorded.
            while (viewer == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                viewer = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(10);
            }
            assertNotNull("the downloaded file is opened", viewer);
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals("text/plain", viewer.getType());
            // Only the one saved cookie is sent, in the form name=value.
            assertEquals(".ASPXAUTH=session-1", cookieSent.get());
            File kept = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
            assertEquals("shared file", new String(Files.readAllBytes(kept.toPath()), "UTF-8"));
            NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification is left showing for the download.
            assertEquals(1, shadowOf(notifications).size());
        } finally {
            server.stop(0);
        }
    }
}
