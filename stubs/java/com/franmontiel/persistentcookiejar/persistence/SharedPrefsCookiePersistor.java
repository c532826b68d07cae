// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served here: only the members
// this app calls; keeps cookies (name, value, domain, path, flags and expiry) in SharedPreferences, one
// entry per cookie key, so they survive process restarts.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : sharedPreferences.getAll().values()) {
            Cookie cookie = decode((String) value);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().commit();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Each cookie is stored as JSON text here, unlike the library, which writes a hex string of
     * the Java-serialized cookie. A value written by the library fails to parse in decode and is
     * skipped by loadAll.
     */
    private static String encode(Cookie cookie) {
        try {
            JSONObject json = new JSONObject()
                    .put("name", cookie.name()).put("value", cookie.value())
                    .put("domain", cookie.domain()).put("path", cookie.path())
                    .put("secure", cookie.secure()).put("httpOnly", cookie.httpOnly())
                    .put("hostOnly", cookie.hostOnly());
            // A session cookie has no expiry of its own and is read back as one.
            if (cookie.persistent()) {
                json.put("expiresAt", cookie.expiresAt());
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String encoded) {
        try {
            JSONObject json = new JSONObject(encoded);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name")).value(json.getString("value"))
                    .path(json.getString("path"));
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(json.getString("domain"));
            } else {
                builder.domain(json.getString("domain"));
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            if (json.has("expiresAt")) {
                builder.expiresAt(json.getLong("expiresAt"));
            }
            return builder.build();
        } catch (JSONException e) {
            return null;
        }
    }
}
