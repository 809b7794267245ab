/*
 * Marks an object that can return its CookieStore.
 */
package com.quavavio.okhttp_utils_master.okhttp.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
