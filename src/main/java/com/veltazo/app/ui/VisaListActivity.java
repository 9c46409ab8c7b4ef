/*
 * Paged visa list built on ZListActivity, which does the requests, paging and refresh. Requests
 * use module "visa" with only the page index and size. Rows come from VisaData, and the adapter
 * calls jumpToDetailAct to open one.
 */
package com.veltazo.app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltazo.app.adapter.VisaListAdapter;
import com.veltazo.app.entity.VisaData;

import java.util.List;
import java.util.Map;

/**
 * 各国签证列表
 */
public class VisaListActivity extends ZListActivity<VisaData.DataBean> {

    @Override
    protected String getTitleText() {
        return "各国签证";
    }

    @Override
    protected String getModule() {
        return "visa";
    }

    /**
     * Left empty, so the request carries only pageindex and pageSize.
     */
    @Override
    protected void putParams(Map<String, String> params) {
    }

    @Override
    protected List<VisaData.DataBean> parse(String result) {
        VisaData visaData = new Gson().fromJson(result, VisaData.class);
        // Null for an empty body; ZListActivity then adds no rows, and on page 1 the list ends up
        // empty.
        return visaData == null ? null : visaData.getData();
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<VisaData.DataBean> list) {
        return new VisaListAdapter(this, list);
    }

    /**
     * Uses the literal keys VisaDetailActivity reads for id and title; ZC_TYPE is passed as well.
     */
    public void jumpToDetailAct(String id, String visaName) {
        Bundle bundle = new Bundle();
        bundle.putString("LINE_TYPE_ID", id);
        bundle.putString("LINE_TITLE", visaName);
        bundle.putString("ZC_TYPE", "各国签证");
        $startActivity(VisaDetailActivity.class, bundle);
    }
}
