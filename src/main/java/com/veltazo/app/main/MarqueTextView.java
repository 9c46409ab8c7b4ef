/*
 * A single-line TextView that scrolls its text as a marquee without end.
 */
package com.veltazo.app.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的公告行 (跑马灯)
 */
public class MarqueTextView extends TextView {

	public MarqueTextView(Context context) {
		this(context, null);
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A marquee runs only on single-line text, so this is set first.
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 means repeat indefinitely.
		setMarqueeRepeatLimit(-1);
	}

	/** 不需要焦点也滚动 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
