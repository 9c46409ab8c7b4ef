/*
 * Draws up to five entries of a string list around the selected index, shifted by the drag
 * distance not yet used, and moves the selection one entry each time a drag passes half an item
 * height. Touch handling updates the selected index and the drag offset, and onDraw reads both. On
 * release or cancel the offset resets, so the chosen entry snaps to the centre, and the listener,
 * if set, receives the selected string.
 */
package com.veltazo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: 上下拖动选择一项, 松手后回调 onSelect
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * setData stores the caller's list itself; it must be non-empty before a release event or
     * getSelectedStr, which index into it.
     */
    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    /**
     * Drag distance in pixels not yet turned into selection steps; positive means the content
     * moved down.
     */
    private float mMoveLen;
    private float mLastDownY;
    private final float mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 36 * density;
        mPaint.setTextSize(18 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        // Clamps the old index into the new list; an empty list makes it -1.
        mCurrentSelected = Math.min(mCurrentSelected, datas.size() - 1);
        invalidate();
    }

    public void setSelected(String text) {
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            mCurrentSelected = index;
            invalidate();
        }
    }

    public String getSelectedStr() {
        return mDataList.get(mCurrentSelected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the movement since the previous event. Each step in the loops below removes
                // a full item height, so the leftover stays within half an item, except at either
                // end of the list where the loops stop.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                //向下拖动显示前一项, 向上拖动显示后一项
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    // Example: at density 2 an item is 72 px. A 100 px drag down passes the 36 px
                    // threshold, selects the previous entry and leaves 28 px, so the rows draw 28
                    // px lower.
                    mMoveLen -= mItemHeight;
                }
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the leftover offset so the selected entry is drawn centred again.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(getSelectedStr());
                }
                break;
        }
        // Consumes every event so the view keeps receiving the move and up events of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + mMoveLen;
        // Only the selected entry and two on each side are drawn; indexes outside the list are
        // skipped.
        for (int i = -2; i <= 2; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.rgb(0x3C, 0xAE, 0x72) : Color.GRAY);
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically on the row's y position.
            float y = centerY + i * mItemHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y, mPaint);
        }
    }
}
