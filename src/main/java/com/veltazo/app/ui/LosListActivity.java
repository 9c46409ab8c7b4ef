/*
 * Crowdfunding list screen built on ZListActivity. It names the "zc" module, filters by the
 * current city, parses replies through LosData, and opens LosInfoActivity for a tapped item.
 */
package com.veltazo.app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltazo.app.adapter.LosAdapter;
import com.veltazo.app.entity.LosData;

import java.util.List;
import java.util.Map;

/**
 * 旅游众筹: 当前城市的众筹列表
 */
public class LosListActivity extends ZListActivity<LosData.DataBean> {

    @Override
    protected String getTitleText() {
        return "旅游众筹";
    }

    @Override
    protected String getModule() {
        return "zc";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("city", cityName);
    }

    @Override
    protected List<LosData.DataBean> parse(String result) {
        LosData losData = new Gson().fromJson(result, LosData.class);
        // An empty reply makes Gson return null, which is passed on as null.
        return losData == null ? null : losData.getData();
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<LosData.DataBean> list) {
        return new LosAdapter(this, list);
    }

    public void jumpToDetailAct(LosData.DataBean item) {
        Bundle bundle = new Bundle();
        // The item travels as a Serializable under "object_item", the key LosInfoActivity must
        // read.
        bundle.putSerializable("object_item", item);
        $startActivity(LosInfoActivity.class, bundle);
    }
}
