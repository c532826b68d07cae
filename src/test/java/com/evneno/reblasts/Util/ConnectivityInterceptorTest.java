/*
 * Checks that ConnectivityInterceptor lets OkHttp requests through while the device has an active
 * network, and turns them into NoConnectivityException when it has none. A local JDK HttpServer
 * answers every path with an empty 204, so a 204 proves the request reached it.
 */
package com.evneno.reblasts.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evneno.reblasts.API.ConnectivityInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityInterceptorTest {

    @Test
    public void requestsFailAsNoConnectivityOnlyWhileOffline() throws Exception {
        // Port 0 asks for a free port; the real port is read back from getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the 204 without a body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ConnectivityInterceptor(context)).build();
            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/ping").build();

            try (Response response = client.newCall(request).execute()) {
                assertEquals(204, response.code());
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network info is how Robolectric's ConnectivityManager reports the device
            // as offline. The same client and request are reused, so connectivity is the only
            // thing that changes.
            shadowOf(connectivityManager).setActiveNetworkInfo(null);
            try {
                client.newCall(request).execute().close();
                fail("an offline request must not reach the server");
            } catch (ConnectivityInterceptor.NoConnectivityException expected) {
                // ToastHelper shows the no-connection message for this type
            }
        } finally {
            // Stops the server at once, even when an assertion has failed.
            server.stop(0);
        }
    }
}
