// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemDraggableAdapter (com.chad.library.adapter.base): a
// RecyclerView adapter over a list that inflates one row layout and hands each row to convert(). With the load
// animation open, a row slides in from the bottom the first time it shows, except the first "not animated" rows.
// Dragging and swiping are not kept, since nothing here uses them.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** openLoadAnimation type that slides rows in from the bottom. */
    public static final int SLIDEIN_BOTTOM = 3;

    private final int layoutResId;
    protected List<T> mData;
    private int animationType;
    private int notDoAnimationCount;
    private int lastAnimatedPosition = -1;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public void setNotDoAnimationCount(int count) {
        notDoAnimationCount = count;
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationType == SLIDEIN_BOTTOM && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            if (position >= notDoAnimationCount) {
                View view = holder.itemView;
                ObjectAnimator.ofFloat(view, "translationY", view.getRootView().getHeight(), 0).setDuration(300).start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
