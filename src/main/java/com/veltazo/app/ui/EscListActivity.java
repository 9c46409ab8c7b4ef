/*
 * Used-car list screen built on ZListActivity. It names the "secondcar" module, filters by the
 * current city, parses the reply's data list through CareEntity, and opens EscInfoActivity for a
 * tapped item.
 */
package com.veltazo.app.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltazo.app.Constant;
import com.veltazo.app.adapter.EscAdapter;
import com.veltazo.app.entity.Care1Entity;
import com.veltazo.app.entity.CareEntity;

import java.util.List;
import java.util.Map;

/**
 * 二手车列表: 当前城市的二手车信息
 */
public class EscListActivity extends ZListActivity<Care1Entity> {

    @Override
    protected String getTitleText() {
        return "二手车";
    }

    @Override
    protected String getModule() {
        return "secondcar";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("city", cityName);
    }

    @Override
    protected List<Care1Entity> parse(String result) {
        CareEntity careEntity = new Gson().fromJson(result, CareEntity.class);
        // An empty reply makes Gson return null, which is passed on as null.
        return careEntity == null ? null : careEntity.getData();
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<Care1Entity> list) {
        return new EscAdapter(this, list);
    }

    // 回到本页时重新加载
    @Override
    protected void onRestart() {
        super.onRestart();
        // A listing deleted in EscInfoActivity disappears because the list reloads when this
        // activity restarts.
        mRecyclerView.refresh();
    }

    public void jumpToDetailAct(Care1Entity item) {
        Bundle mBundle = new Bundle();
        // Care1Entity must be Serializable for this, and EscInfoActivity reads it back under the
        // same key.
        mBundle.putSerializable(Constant.BUNDLE_OBJECT_P, item);
        $startActivity(EscInfoActivity.class, mBundle);
    }
}
