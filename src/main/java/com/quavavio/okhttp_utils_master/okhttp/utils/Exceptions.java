/*
 * Throws IllegalArgumentException with msg formatted by String.format, so the method never returns
 * normally.
 */
package com.quavavio.okhttp_utils_master.okhttp.utils;

public class Exceptions {
    public static void illegalArgument(String msg, Object... params) {
        throw new IllegalArgumentException(String.format(msg, params));
    }
}
