/*
 * Lists the signed-in user's collected items by filling in ZListActivity's hooks: a title, the
 * module name "collection", the mobile parameter, a Gson parser and the adapter. jumpToDetailAct
 * and deleteCol are the public entry points for opening and removing one item. A successful delete
 * sets pageNo back to 1 and calls getListData, so the list is reloaded from its first page rather
 * than patched locally.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.MyCollectionAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CollectionData;
import com.veltazo.app.entity.StatuEntity;

import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏: 按类型打开详情, 可删除
 */
public class MyCollectionActivity extends ZListActivity<CollectionData.DataBean> {

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected String getModule() {
        return "collection";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("mobile", MyApp.getInstance().getUserName());
    }

    /**
     * Gson returns null for an empty body, so this yields null instead of throwing; a body without
     * data also gives null, since Gson leaves missing fields null.
     */
    @Override
    protected List<CollectionData.DataBean> parse(String result) {
        CollectionData collectionData = new Gson().fromJson(result, CollectionData.class);
        return collectionData == null ? null : collectionData.getData();
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter(List<CollectionData.DataBean> list) {
        return new MyCollectionAdapter(this, list);
    }

    /**
     * The item's type travels as ZC_TYPE next to its pid and title, so the opened screen gets the
     * kind of item as well as its id.
     */
    public void jumpToDetailAct(CollectionData.DataBean item) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.LINE_TYPE_ID, item.getPid());
        bundle.putString(Constant.LINE_TITLE, item.getNames());
        bundle.putString(Constant.ZC_TYPE, item.getType());
        $startActivity(XDetailActivity.class, bundle);
    }

    public void deleteCol(String id) {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id);
        params.put("mobile", MyApp.getInstance().getUserName());
        OkGo.post(Constant.BASE_URL)
                .params("module", "collection")
                .params("method", "del")
                .params("params", new JSONObject(params).toString())
                .tag(this)
                .execute(new StringCallback() {
                    // Only status "1" triggers the reload; any other status just shows the
                    // server's message and leaves the list as it is.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                        $toast(statuEntity.getMsg());
                        if ("1".equals(statuEntity.getStatus())) {
                            pageNo = 1;
                            getListData();
                        }
                    }

                    // OkGo calls onAfter once the request ends, whether it succeeded or failed, so
                    // the loading dialog also closes on network errors.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }
}
