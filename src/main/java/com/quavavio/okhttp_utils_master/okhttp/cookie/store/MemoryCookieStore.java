/*
 * Keeps cookies in memory only, grouped by host in a HashMap, so cookies from every path and port
 * of one host share a single list. add replaces same-named cookies before appending, get creates
 * an empty list for unknown hosts, getCookies flattens all the lists, and no method is
 * synchronized.
 */
package com.quavavio.okhttp_utils_master.okhttp.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final HashMap<String, List<Cookie>> allCookies;

    public MemoryCookieStore() {
        allCookies = new HashMap<String, List<Cookie>>();
    }

    @Override
    public void add(HttpUrl httpUrl, List<Cookie> list) {
        // Keyed by host alone: a.example/x and a.example/y share one list.
        List<Cookie> mCookies = allCookies.get(httpUrl.host());
        if (mCookies == null) {
            mCookies = new ArrayList<>();
            allCookies.put(httpUrl.host(), mCookies);
        }
        // Stored cookies whose name matches any incoming one are collected first and removed after
        // the loops, so mCookies is never changed while it is iterated; duplicates inside the
        // incoming list are all appended.
        List<Cookie> removeCookies = new ArrayList<>();
        for (Cookie newCookie : list) {
            for (Cookie mCookie : mCookies) {
                if (newCookie.name().equals(mCookie.name())) {
                    removeCookies.add(mCookie);
                }
            }
        }
        mCookies.removeAll(removeCookies);
        mCookies.addAll(list);
    }

    @Override
    public List<Cookie> get(HttpUrl httpUrl) {
        // Returns the stored list itself rather than a copy, and registers an empty list for an
        // unseen host, so a plain lookup adds a map entry.
        List<Cookie> cookies = allCookies.get(httpUrl.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            allCookies.put(httpUrl.host(), cookies);
        }
        return cookies;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (String key : allCookies.keySet()) {
            cookies.addAll(allCookies.get(key));
        }
        return cookies;
    }

    @Override
    public boolean remove(HttpUrl httpUrl, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(httpUrl.host());
        if (cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }
}
