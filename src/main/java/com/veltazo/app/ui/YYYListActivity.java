/*
 * Paged one-yuan-trip list built on ZListActivity. Requests use module "yyy" filtered by the
 * current city, and rows are parsed from YyyData. A row opens XDetailActivity as a line with its
 * id and name.
 */
package com.veltazo.app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltazo.app.Constant;
import com.veltazo.app.adapter.YyyListAdapter;
import com.veltazo.app.entity.YyyData;

import java.util.List;
import java.util.Map;

/**
 * 一元游列表
 */
public class YYYListActivity extends ZListActivity<YyyData.DataBean> {

    @Override
    protected String getTitleText() {
        return "一元游";
    }

    @Override
    protected String getModule() {
        return "yyy";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Only the city is added to the base pageindex and pageSize.
        params.put("city", cityName);
    }

    @Override
    protected List<YyyData.DataBean> parse(String result) {
        YyyData yyyData = new Gson().fromJson(result, YyyData.class);
        return yyyData == null ? null : yyyData.getData();
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<YyyData.DataBean> list) {
        return new YyyListAdapter(this, list);
    }

    /**
     * Same extras as the line list, so the detail screen loads a line rather than forwarding.
     */
    public void jumpToDetailAct(String id, String linename) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.LINE_TYPE_ID, id);
        bundle.putString(Constant.LINE_TITLE, linename);
        bundle.putString(Constant.ZC_TYPE, "线路");
        $startActivity(XDetailActivity.class, bundle);
    }
}
