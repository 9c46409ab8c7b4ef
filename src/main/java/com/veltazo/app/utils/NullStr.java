/*
 * Treats null, empty and whitespace-only strings all as empty.
 */
package com.veltazo.app.utils;

public class NullStr {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
