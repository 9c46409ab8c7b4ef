/*
 * Wraps a Context and returns its private preferences file named config; each call asks the
 * Context again rather than keeping a reference.
 */
package com.veltazo.app.main;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedConfig {
    private final Context context;

    public SharedConfig(Context context) {
        this.context = context;
    }

    public SharedPreferences GetConfig() {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
