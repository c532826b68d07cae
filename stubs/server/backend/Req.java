// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file wraps one HTTP exchange: path, query keys without regard to case, JSON and
// multipart bodies, the .ASPXAUTH session cookie and the reply.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    static final String AUTH_COOKIE = ".ASPXAUTH";
    private static final int SESSION_SECONDS = 30 * 24 * 3600;

    /** Ends a request with an HTTP status, e.g. 401 when no session cookie names a user. */
    static final class Status extends RuntimeException {
        final int code;

        Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    final HttpExchange exchange;
    final String path;
    final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Store store;
    Matcher match;
    private byte[] body;

    Req(HttpExchange exchange, Store store) {
        this.exchange = exchange;
        this.store = store;
        this.path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!key.isEmpty()) {
                    query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    byte[] body() throws IOException {
        if (body == null) {
            body = exchange.getRequestBody().readAllBytes();
        }
        return body;
    }

    /** The JSON body as an object; an empty body gives an empty object. */
    JsonObject json() throws IOException {
        String text = new String(body(), StandardCharsets.UTF_8).trim();
        JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The object under a key of the JSON body (the WCF-style named parameter), or an empty one. */
    JsonObject json(String key) throws IOException {
        JsonElement element = json().get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** Parts of a multipart/form-data body by name (the bytes between the part headers and CRLF). */
    Map<String, byte[]> multipart() throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(header("Content-Type"));
        if (!boundary.find()) {
            return parts;
        }
        String text = new String(body(), StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headersEnd < 0 || !name.find() || name.start() > headersEnd) {
                continue;
            }
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The first value of a cookie; attributes sent along (expires, path, ...) are ignored. */
    String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                        return pair.substring(eq + 1).trim();
                    }
                }
            }
        }
        return null;
    }

    /** The user whose session cookie the request carries; 401 without one. */
    Store.User user() {
        Store.User user = store.session(cookie(AUTH_COOKIE));
        if (user == null) {
            throw new Status(401);
        }
        return user;
    }

    /** Starts a session for the user: the .ASPXAUTH cookie with an expiry and Path=/. */
    void startSession(Store.User user) {
        String expires = DateTimeFormatter.RFC_1123_DATE_TIME
                .format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(SESSION_SECONDS));
        exchange.getResponseHeaders().add("Set-Cookie", AUTH_COOKIE + "=" + store.newSession(user)
                + "; Max-Age=" + SESSION_SECONDS + "; Expires=" + expires + "; Path=/; HttpOnly");
    }

    void reply(Object json) throws IOException {
        reply(200, json);
    }

    /** A JSON reply with another status, e.g. 400 with the ServiceResult that tells why. */
    void reply(int status, Object json) throws IOException {
        reply(status, "application/json; charset=utf-8", Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    void reply(int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
