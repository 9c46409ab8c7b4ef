/*
 * Custom-tour list screen built on ZListActivity. It names the "dz" module, adds the current city
 * as a filter, parses the "data" array of the reply into DzEntity items, and shows a tapped item's
 * details in a dialog instead of a new screen.
 */
package com.veltazo.app.ui;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltazo.app.adapter.DzAdapter;
import com.veltazo.app.entity.DzEntity;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 我要定制: 当前城市的定制游需求
 */
public class DzListActivity extends ZListActivity<DzEntity> {

    @Override
    protected String getTitleText() {
        return "我要定制";
    }

    @Override
    protected String getModule() {
        return "dz";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("city", cityName);
    }

    @Override
    protected List<DzEntity> parse(String result) {
        try {
            // A missing "data" array makes optJSONArray return null, so toString throws and the
            // catch returns null. Arrays.asList gives a fixed-size list backed by the parsed
            // array.
            return Arrays.asList(new Gson().fromJson(new JSONObject(result).optJSONArray("data").toString(), DzEntity[].class));
        } catch (Exception e) { // 数据格式错误
            return null;
        }
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<DzEntity> list) {
        return new DzAdapter(this, list);
    }

    public void jumpToDetailAct(DzEntity item) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(item.getStart() + "至" + item.getFinish())
                .setMessage("行程天数：" + item.getDays() + "\n景点：" + item.getSecnic() + "\n住宿：" + item.getLive()
                        + "\n餐饮：" + item.getEat() + "\n联系人：" + item.getContact() + "\n联系电话：" + item.getContactMobile())
                .setPositiveButton("确定", null)
                .show();
    }
}
