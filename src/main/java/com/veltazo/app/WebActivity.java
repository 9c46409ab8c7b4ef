/*
 * Starts the ggpage screen with the url in its "url" extra; no new-task flag is added, so context
 * should be an Activity.
 */
package com.veltazo.app;

import android.content.Context;
import android.content.Intent;

import com.veltazo.app.gg.ggpage;

/**
 * 合同、出团通知、保险条款等网页
 */
public class WebActivity {

    public static void goWebView(Context context, String url) {
        Intent intent = new Intent(context, ggpage.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
