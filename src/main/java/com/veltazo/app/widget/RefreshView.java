/*
 * Declares only a callback for refresh and load-more requests.
 */
package com.veltazo.app.widget;

/**
 * 下拉刷新、上拉加载
 */
public class RefreshView {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
