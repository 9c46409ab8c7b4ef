/*
 * A Handler on the creating thread's Looper that just keeps the given context.
 */
package com.veltazo.app.widget.image;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context;
    public CycleViewPagerHandler(Context context){
        super();
        this.context = context;
    }
}
