/*
 * Keeps cookies in a list where no two share name, domain, path, secure flag and host-only flag;
 * adding a cookie replaces any such match. Iteration walks a snapshot, so callers may remove
 * cookies while looping.
 */
package com.baidu.bcpoem.libnetwork.okhttp.cookie.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/** Cookies in memory; a new cookie replaces the one with the same name, domain and path. */
public class SetCookieCache implements Iterable<Cookie> {
    private final List<Cookie> cookies = new ArrayList<>();

    /**
     * Value and expiry aren't compared, so a cookie with a new value or expiry replaces the old
     * one.
     */
    private static boolean same(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.secure() == b.secure() && a.hostOnly() == b.hostOnly();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                if (same(it.next(), c)) it.remove();
            }
            cookies.add(c);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        // The copy is taken under the lock, so a later addAll or removeAll never disturbs an
        // iteration in progress.
        return new ArrayList<>(cookies).iterator();
    }

    public synchronized void removeAll(Collection<Cookie> gone) {
        cookies.removeAll(gone);
    }
}
