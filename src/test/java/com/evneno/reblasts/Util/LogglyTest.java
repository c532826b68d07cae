/*
 * Checks Loggly's buffered upload. Entries are held while the endpoint system property is unset.
 * Once it is set, they go to a local HTTP endpoint together in one body, with one JSON object per
 * line carrying the level, the message fields and the sticky info current when each entry was
 * logged. A BlockingQueue hands each received body from the server thread to the test.
 */
package com.evneno.reblasts.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evneno.reblasts.Util.Loggly.Loggly;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogglyTest {

    @Test
    public void entriesWaitForAnEndpointAndGoUpAsJsonLines() throws Exception {
        // A capacity of 4 leaves room: at most one upload is expected, and add would throw if the
        // queue were full.
        BlockingQueue<String> uploads = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                // Reads the request body to its end in 1024-byte chunks.
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            uploads.add(body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // Clearing the property first makes sure an endpoint left by another test cannot send
            // these entries early.
            System.clearProperty(Loggly.ENDPOINT_PROPERTY);
            Loggly.setStickyInfo("tag", "MOB");
            Loggly.setStickyInfo("SourceLocation", "Here.java:1");
            Loggly.w("Message", "first");
            // Setting a sticky key to the empty string leaves it out of later entries, as the
            // second line shows. The first entry keeps the value it was logged with.
            Loggly.setStickyInfo("SourceLocation", "");
            Loggly.i("Message", "second");
            Loggly.forceUpload();   // no endpoint: kept

            System.setProperty(Loggly.ENDPOINT_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/log");
            Loggly.forceUpload();
            // Waits up to five seconds for the upload; trim drops a trailing newline before the
            // body is split into lines.
            String[] lines = uploads.poll(5, TimeUnit.SECONDS).trim().split("\n");
            assertEquals(2, lines.length);
            JsonObject first = JsonParser.parseString(lines[0]).getAsJsonObject();
            JsonObject second = JsonParser.parseString(lines[1]).getAsJsonObject();
            // The entry logged with w carries level WARN.
            assertEquals("WARN", first.get("level").getAsString());
            assertEquals("first", first.get("Message").getAsString());
            assertEquals("Here.java:1", first.get("SourceLocation").getAsString());
            assertEquals("MOB", second.get("tag").getAsString());
            assertFalse(second.has("SourceLocation"));
            assertTrue(second.has("timestamp"));

            Loggly.forceUpload();   // sent entries leave the buffer
            assertEquals(null, uploads.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            // Removes the endpoint again so later tests start without one.
            System.clearProperty(Loggly.ENDPOINT_PROPERTY);
            server.stop(0);
        }
    }
}
