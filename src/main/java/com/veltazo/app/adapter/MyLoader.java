/*
 * Banner image loader that prepends a fixed server base address to each path and hands the full
 * URL to GlideUtils for display.
 */
package com.veltazo.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.veltazo.app.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

class MyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.showImage(imageView, "http://www.travelapp.example/"+path);
    }
}
