/*
 * Generic paged list screen. initData reads the city, sets the title, creates the adapter over
 * mLists, wires the refresh and load-more listeners and calls refresh to load page 1. Each load
 * posts pageindex, pageSize 10 and the subclass params to getModule() with method "list". Success
 * replaces the rows on page 1 and appends them on later pages, while an error steps pageNo back
 * through UIHelper.pageLost. mLists is shared with the adapter, so it is changed in place and the
 * adapter is notified.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.main.SharedConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分页列表页: 标题、下拉刷新、加载更多, 每页 10 条; 子类给出标题、模块 (方法 list)、参数、返回的行和 adapter
 */
public abstract class ZListActivity<T> extends ZActivity {
    protected XRecyclerView mRecyclerView;
    /**
     * The adapter holds this same list; it is cleared and appended to, never replaced.
     */
    protected List<T> mLists = new ArrayList<>();
    /**
     * City from the saved "CityName" setting, "" when unset; subclasses add it to their params.
     */
    protected String cityName;
    /**
     * Page to request: refresh resets it to 1, and load-more increments it before the request.
     */
    public int pageNo = 1;
    private RecyclerView.Adapter<?> mAdapter;

    protected abstract String getTitleText();

    protected abstract String getModule();

    /** pageindex、pageSize 之外的请求参数 */
    protected abstract void putParams(Map<String, String> params);

    /** 返回的行, 无数据或出错时为 null */
    protected abstract List<T> parse(String result);

    protected abstract RecyclerView.Adapter<?> newAdapter(List<T> list);

    @Override
    protected int getLayoutId() {
        return R.layout.z_car_list_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before refresh so that subclasses' putParams sees it.
        cityName = new SharedConfig(this).GetConfig().getString("CityName", "");
        findViewById(R.id.back_view).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText(getTitleText());
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.arrow);
        // Created once, over mLists.
        mAdapter = newAdapter(mLists);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                getListData();
            }
        });
        // Starts the first load through the listener's onRefresh, with pageNo 1.
        mRecyclerView.refresh();
    }

    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> params = new HashMap<>();
        // Example: page 2 sends {"pageindex":"2","pageSize":"10",...}; putParams runs afterwards
        // and can add or overwrite keys.
        params.put("pageindex", String.valueOf(pageNo));
        params.put("pageSize", "10");
        putParams(params);
        OkGo.post(Constant.BASE_URL)
                .params("module", getModule())
                .params("method", "list")
                .params("params", new JSONObject(params).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both indicators are stopped whichever of them started the load.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        List<T> rows = parse(s);
                        // Page 1 replaces the list and later pages append, so a null result on
                        // page 1 leaves the list empty.
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (rows != null) {
                            mLists.addAll(rows);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Example: load-more from page 1 sets pageNo to 2, and if that fails it
                        // goes back to 1, so the next load-more asks for 2 again.
                        pageNo = UIHelper.pageLost(ZListActivity.this, mRecyclerView, pageNo);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error, so the dialog is closed either way.
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
        }
    }
}
