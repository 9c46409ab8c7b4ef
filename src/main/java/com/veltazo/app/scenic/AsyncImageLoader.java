/*
 * Loads a drawable for a URL on a new background thread and keeps it in a map of soft references
 * keyed by URL. A cached drawable that is still live is returned at once. Otherwise the method
 * returns null, and the result reaches the callback later on the main thread, where the cache is
 * also filled.
 */
package com.veltazo.app.scenic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.veltazo.app.centerclass.Utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载图片, 带缓存
 */
public class AsyncImageLoader {
	/**
	 * Soft references let the system reclaim these drawables under memory pressure. A cleared
	 * entry counts as a miss and triggers a reload.
	 */
	private final Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/** 已缓存时返回图片; 否则返回 null, 在后台加载后回调 (主线程, 失败时图片为 null) */
	public Drawable loadDrawable(final Context ctx, final String imageUrl, final ImageCallback callback) {
		SoftReference<Drawable> ref = imageCache.get(imageUrl);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		new Thread() {
			@Override
			public void run() {
				Drawable d = null;
				try {
					Bitmap bm = Utils.getData(imageUrl, Bitmap.class);
					if (bm != null) {
						d = new BitmapDrawable(ctx.getResources(), bm);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Drawable drawable = d;
				handler.post(new Runnable() {
					public void run() {
						// Failed loads are not cached, so a later call retries. Two calls for the
						// same uncached URL start two threads, and the later result replaces the
						// earlier entry.
						if (drawable != null) {
							imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
						}
						callback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}
}
