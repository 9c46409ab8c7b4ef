/*
 * Paged list of the lines in one category, built on ZListActivity with module "line". The title
 * and category id come from the launching intent, and the city comes from the saved config read by
 * the base class. Rows open XDetailActivity with type "线路", so that screen loads the line instead
 * of forwarding.
 */
package com.veltazo.app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltazo.app.Constant;
import com.veltazo.app.adapter.LtrRcyAdapter;
import com.veltazo.app.entity.XianluListEntity;

import java.util.List;
import java.util.Map;

/**
 * 一个分类的线路列表
 */
public class XListActivity extends ZListActivity<XianluListEntity.DataBean> {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra(Constant.LINE_TITLE);
    }

    @Override
    protected String getModule() {
        return "line";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // cityName is read in ZListActivity.initData before the first refresh, so it is set here.
        params.put("city", cityName);
        // The category id is read from the intent on every request.
        params.put("typeID", getIntent().getStringExtra(Constant.LINE_TYPE_ID));
    }

    @Override
    protected List<XianluListEntity.DataBean> parse(String result) {
        XianluListEntity entity = new Gson().fromJson(result, XianluListEntity.class);
        return entity == null ? null : entity.getData();
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<XianluListEntity.DataBean> list) {
        return new LtrRcyAdapter(this, list);
    }

    /**
     * Public so the adapter can call it; ZC_TYPE "线路" makes XDetailActivity request the line
     * detail.
     */
    public void jumpToDetailAct(String id, String linename) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.LINE_TYPE_ID, id);
        bundle.putString(Constant.LINE_TITLE, linename);
        bundle.putString(Constant.ZC_TYPE, "线路");
        $startActivity(XDetailActivity.class, bundle);
    }
}
