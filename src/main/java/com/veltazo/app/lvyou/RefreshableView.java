/*
 * The header starts hidden by a top margin of minus its height and is pulled into view by dragging
 * the list while it is at its top. status moves from PULL to RELEASE once the drag passes the full
 * header, to REFRESHING on release, and back to DONE when finishRefreshing posts the reset to the
 * UI thread.
 */
package com.veltazo.app.lvyou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新: 包住一个 ListView, 列表在顶部时下拉出现头部, 拉够后松开即刷新。
 * onRefresh 在子线程执行, 刷新完调用 finishRefreshing。
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

	public interface PullToRefreshListener {
		void onRefresh();
	}

	private static final int STATUS_PULL = 0, STATUS_RELEASE = 1, STATUS_REFRESHING = 2, STATUS_DONE = 3;
	private final TextView header;
	private final int headerHeight;
	private ListView listView;
	private PullToRefreshListener listener;
	private int status = STATUS_DONE;
	private float downY = -1;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60dp in pixels, for example 180 on a density-3 screen.
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		addView(header, 0, lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Index 1 because the constructor already inserted the header at index 0, ahead of the
		// inflated children.
		listView = (ListView) getChildAt(1);
		listView.setOnTouchListener(this);
	}

	/** id 区分不同界面的刷新 (调用者都传 0) */
	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		this.listener = listener;
	}

	private boolean atTop() {
		// An empty list counts as being at the top; otherwise the first item must be visible with
		// its top not scrolled above the list.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
	}

	private void setHeader(int topMargin, int newStatus) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = topMargin;
		header.setLayoutParams(lp);
		status = newStatus;
		header.setText(newStatus == STATUS_RELEASE ? "释放立即刷新"
				: newStatus == STATUS_REFRESHING ? "正在刷新…" : "下拉可以刷新");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (status == STATUS_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0) {
				downY = event.getRawY();
			}
			int distance = (int) (event.getRawY() - downY);
			// Upward or zero moves from the rest state go to the list, so it still scrolls
			// normally.
			if (!atTop() || (distance <= 0 && status == STATUS_DONE)) {
				return false;
			}
			// Half the finger distance moves the header; with headerHeight 180, a 300px drag gives
			// 150-180 = -30 (PULL) and a 400px drag gives 20 (RELEASE), while max stops it rising
			// above hidden.
			int top = Math.max(distance / 2 - headerHeight, -headerHeight);
			setHeader(top, top > 0 ? STATUS_RELEASE : STATUS_PULL);
			return true;
		default:
			downY = -1;
			if (status == STATUS_RELEASE) {
				setHeader(0, STATUS_REFRESHING);
				new Thread() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onRefresh();
						}
					}
				}.start();
				return true;
			} else if (status == STATUS_PULL) {
				setHeader(-headerHeight, STATUS_DONE);
				return true;
			}
			return false;
		}
	}

	/** 刷新完成 (可在任何线程调用): 收起头部 */
	public void finishRefreshing() {
		post(new Runnable() {
			public void run() {
				setHeader(-headerHeight, STATUS_DONE);
			}
		});
	}
}
