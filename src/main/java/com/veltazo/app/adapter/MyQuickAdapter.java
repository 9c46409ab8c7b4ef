/*
 * Generic draggable list adapter that slides items in from the bottom and passes 3 to
 * setNotDoAnimationCount.
 */
package com.veltazo.app.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyQuickAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {
    public MyQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);

        initAdapter();
    }

    private void initAdapter() {
        setNotDoAnimationCount(3);

        openLoadAnimation(SLIDEIN_BOTTOM);
    }

    /**
     * Binds nothing, so each row shows its layout as inflated.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, T t) {

    }
}
