/*
 * Returns text cut to its first 32 characters; shorter text, and null (through the caught
 * exception), comes back unchanged.
 */
package com.veltazo.app.entity;

public class SubProduct {
    public static String Sub(String text) {
        try {
            if (text.length() > 32) {
                text = text.substring(0, 32);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
