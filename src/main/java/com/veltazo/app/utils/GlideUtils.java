/*
 * Loads the image at the given string path into an ImageView through Glide, showing the banner_1
 * drawable both while loading and when loading fails.
 */
package com.veltazo.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltazo.app.R;

public class GlideUtils {
    public final static void showImage(ImageView im, String imagePath) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.banner_1)
                .error(R.drawable.banner_1);
        Glide.with(im).load(imagePath).apply(requestOptions).into(im);
    }

}
