// Stand-in for the OkGo 2.x HTTP library (not published here): the members this app calls, over the real OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance = new OkGo();
    private OkHttpClient client = new OkHttpClient();
    private Handler delivery;

    public static OkGo getInstance() {
        return instance;
    }

    /** Sets up the shared client; the app calls it once it starts. */
    public static void init(Application app) {
        instance.client = new OkHttpClient();
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Callbacks are delivered on the main thread, as OkGo does. */
    public Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }
}
