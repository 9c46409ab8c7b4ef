/*
 * Shows a message as a long-duration Toast in the given context.
 */
package com.veltazo.app.utils;

import android.content.Context;
import android.widget.Toast;

public class TD {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
