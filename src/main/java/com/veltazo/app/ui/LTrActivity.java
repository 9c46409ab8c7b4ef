/*
 * Home screen for tour lines, built around one XRecyclerView whose HeaderBottomAdapter is given
 * the category, image and line lists this activity owns. initData reads the city from shared
 * config, loads the categories and triggers a refresh. Refresh and load-more set pageNo and call
 * getListData, whose reply replaces or extends mLists. The jump methods open the search, detail or
 * category screens, passing values in a Bundle.
 */
package com.veltazo.app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.HeaderBottomAdapter;
import com.veltazo.app.entity.HeWeather;
import com.veltazo.app.entity.LintType;
import com.veltazo.app.entity.XianluListEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 首页(线路): 分类九宫格、热门/推荐线路、搜索框和线路列表
 */
public class LTrActivity extends ZActivity {
    private XRecyclerView mRecyclerView;
    private HeaderBottomAdapter mAdapter;
    /**
     * These lists are handed to the adapter by reference in initData. They are therefore changed
     * in place and followed by notifyDataSetChanged, never replaced.
     */
    private List<XianluListEntity.DataBean> mLists = new ArrayList<>();
    private List<String> netImages = new ArrayList<>();
    private List<LintType.DataBean> lineTypes = new ArrayList<>();
    /**
     * Passed to the adapter as null; nothing here assigns it.
     */
    private HeWeather heWeather = null;
    private String cityName;

    // 156 热门线路, 157 推荐线路
    public String lineType = "156";
    /**
     * getListData reads lineType, pageNo and searchKey when it builds each request, so a change
     * takes effect on the next refresh or page load.
     */
    public int pageNo = 1;
    public String searchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_ltr_view;
    }

    @Override
    protected void initData() {
        super.initData();
        SharedPreferences shared = new SharedConfig(this).GetConfig();
        // Read once here; an unset city is sent as the empty string.
        cityName = shared.getString("CityName", "");
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.arrow);
        mAdapter = new HeaderBottomAdapter(this, mLists, netImages, lineTypes, heWeather, cityName);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the reply clears the list before adding to it.
                pageNo = 1;
                getListData(cityName);
            }

            @Override
            public void onLoadMore() {
                // Example: after the first page and two load-mores, pageNo is 3. The request asks
                // for pageindex 3 with 10 items, which are appended to the 20 already shown.
                pageNo = pageNo + 1;
                getListData(cityName);
            }
        });
        getLineTypes();
        // Starts the pull-to-refresh, which goes through onRefresh and loads page 1.
        mRecyclerView.refresh();
    }

    // 当前城市的线路分类
    private void getLineTypes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("city", cityName);
        OkGo.post(Constant.BASE_URL)
                .params("module", "linetype")
                .params("method", "list")
                .params("params", new JSONObject(params).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LintType lintType = new Gson().fromJson(s, LintType.class);
                        // Cleared first so a reply without data leaves the category list empty
                        // rather than stale.
                        lineTypes.clear();
                        if (lintType != null && lintType.getData() != null) {
                            lineTypes.addAll(lintType.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    // 第 pageNo 页的线路(当前类型和搜索词)
    public void getListData(String cityName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(pageNo));
        params.put("pageSize", "10");
        params.put("city", cityName);
        params.put("type", lineType);
        params.put("key", searchKey);
        OkGo.post(Constant.BASE_URL)
                .params("module", "line")
                .params("method", "list")
                .params("params", new JSONObject(params).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both indicators are stopped on every reply, because one method serves
                        // both refresh and load-more.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        XianluListEntity entity = new Gson().fromJson(s, XianluListEntity.class);
                        // pageNo is checked when the reply arrives, not when the request was sent.
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (entity != null && entity.getData() != null) {
                            mLists.addAll(entity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void jumpToSearchAct(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(SearchActivity.SEARCH_CONTENT, key);
        $startActivity(SearchActivity.class, bundle);
    }

    public void jumpToDetailAct(String id, String linename) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.LINE_TYPE_ID, id);
        bundle.putString(Constant.LINE_TITLE, linename);
        bundle.putString(Constant.ZC_TYPE, "线路");
        $startActivity(XDetailActivity.class, bundle);
    }

    // 按九宫格的名称跳转, 其余分类进线路列表
    public void jumpToAct(String type, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.LINE_TYPE_ID, id);
        bundle.putString(Constant.LINE_TITLE, type);
        // Matching uses the trimmed name, so " 签证 " opens VisaListActivity, while the bundle keeps
        // the untrimmed title. A null type throws here. Several names map to the same screen, and
        // any unlisted name opens XListActivity with the category id.
        switch (type.trim()) {
            case "一元游": case "一元购": $startActivity(YYYListActivity.class, bundle); break;
            case "签证": case "各国签证": $startActivity(VisaListActivity.class, bundle); break;
            case "租车": case "租车游": $startActivity(ZcListActivity.class, bundle); break;
            case "二手车": $startActivity(EscListActivity.class, bundle); break;
            case "商家入驻": $startActivity(SjrzActivity.class, bundle); break;
            case "商城": $startActivity(MyShopActivity.class, bundle); break;
            case "拼车游": $startActivity(PcppActivity.class, bundle); break;
            case "旅游众筹": $startActivity(LosListActivity.class, bundle); break;
            case "我要定制": case "私人定制": $startActivity(DzListActivity.class, bundle); break;
            default: $startActivity(XListActivity.class, bundle); break;
        }
    }
}
