/*
 * Banner layout that declares two callbacks: Adapter fills each page's view from its model and
 * position, and Delegate receives clicks on a page. The class itself holds no state beyond
 * RelativeLayout.
 */
package com.veltazo.app.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 轮播图: 由 Adapter 填充每一页, 点击交给 Delegate
 */
public class BGABanner extends RelativeLayout {

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
