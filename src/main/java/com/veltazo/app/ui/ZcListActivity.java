/*
 * Paged rental-car list for the current city, built on ZListActivity with module "rentcar".
 * Returning to the screen reloads it from page 1. A row opens ZcInfoActivity with the whole item
 * passed as a serializable extra.
 */
package com.veltazo.app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltazo.app.Constant;
import com.veltazo.app.adapter.ZcAdapter;
import com.veltazo.app.entity.Zc1Entity;
import com.veltazo.app.entity.ZcEntity;

import java.util.List;
import java.util.Map;

/**
 * 租车列表: 当前城市的租车信息
 */
public class ZcListActivity extends ZListActivity<Zc1Entity> {

    @Override
    protected String getTitleText() {
        return "租车";
    }

    @Override
    protected String getModule() {
        return "rentcar";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("city", cityName);
    }

    @Override
    protected List<Zc1Entity> parse(String result) {
        ZcEntity zcEntity = new Gson().fromJson(result, ZcEntity.class);
        return zcEntity == null ? null : zcEntity.getData();
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<Zc1Entity> list) {
        return new ZcAdapter(this, list);
    }

    // 回到本页时重新加载
    @Override
    protected void onRestart() {
        super.onRestart();
        mRecyclerView.refresh();
    }

    public void jumpToDetailAct(Zc1Entity item) {
        Bundle mBundle = new Bundle();
        // Passes the whole item; putSerializable requires Zc1Entity to be Serializable.
        mBundle.putSerializable(Constant.BUNDLE_OBJECT_P, item);
        $startActivity(ZcInfoActivity.class, mBundle);
    }
}
