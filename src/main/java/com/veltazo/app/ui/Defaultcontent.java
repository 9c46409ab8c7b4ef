/*
 * Holds one public, mutable root address used for shared links.
 */
package com.veltazo.app.ui;

/**
 * 分享链接的网站根地址
 */
public class Defaultcontent {
    public static String url = "http://www.service.example";
}
