/*
 * Stores cookies in the "CookiePersistence" preferences file, one string per cookie. Each key is a
 * URL built from the cookie, then "|" and its name. loadAll parses that URL back and re-parses the
 * stored text against it, skipping entries that fail. All writes go through apply().
 */
package com.baidu.bcpoem.libnetwork.okhttp.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps the persistent cookies in SharedPreferences, each as its Set-Cookie text under a key of its identity. */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String k = e.getKey();
            // Everything before the first '|' is the URL part of the key.
            String url = k.substring(0, k.indexOf('|'));
            HttpUrl httpUrl = HttpUrl.parse(url);
            // Entries whose URL or text won't parse are skipped here but stay in the file.
            Cookie c = httpUrl == null ? null : Cookie.parse(httpUrl, String.valueOf(e.getValue()));
            if (c != null) cookies.add(c);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) editor.putString(key(c), c.toString());
        // apply() writes asynchronously, so this returns before the file on disk is updated.
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) editor.remove(key(c));
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
