/*
 * Shows a two-pane shop, with categories on the left and the products of the chosen category on
 * the right, each product switchable on or off. initData builds both adapters on the two field
 * lists and loads with an empty cid. clickData loads one category and getCloseOrOpen toggles one
 * product. Both lists are changed in place and their adapters notified. The last requested cid is
 * kept so that a toggle can reload the same category afterwards.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.MyShopRAdapter;
import com.veltazo.app.adapter.ZShopAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.ShopRData;
import com.veltazo.app.entity.StatuEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 商城: 左边分类，右边该分类的产品，可开启/关闭
 */
public class MyShopActivity extends ZActivity {

    private ListView leftLv;
    private RecyclerView rightRv;
    /**
     * Categories; filled from the first successful response and not cleared afterwards.
     */
    private List<ShopRData.DataBean.LeftBean> leftList = new ArrayList<>();
    /**
     * Products of the current category; cleared and refilled on each successful load.
     */
    private List<ShopRData.DataBean.TempBean> tempList = new ArrayList<>();
    private ZShopAdapter leftAdapter;
    private MyShopRAdapter rightAdapter;
    /**
     * Category of the last clickData call; empty means none has been chosen yet.
     */
    private String cid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_my_shop_view;
    }

    @Override
    protected void initData() {
        super.initData();
        ((TextView) findViewById(R.id.title_tv)).setText("商城");
        findViewById(R.id.back_view).setOnClickListener(this);
        leftLv = (ListView) findViewById(R.id.left_lv);
        rightRv = (RecyclerView) findViewById(R.id.right_rv);
        leftAdapter = new ZShopAdapter(this, leftList);
        leftLv.setAdapter(leftAdapter);
        rightAdapter = new MyShopRAdapter(this, tempList);
        rightRv.setLayoutManager(new LinearLayoutManager(this));
        rightRv.setAdapter(rightAdapter);
        // This first load, with an empty cid, is the one that normally fills the category list.
        clickData("");
    }

    // 加载一个分类的产品，cid 为空时服务器给第一个分类
    public void clickData(String cid) {
        // Stored before the request is sent, so a later toggle reloads this category even if this
        // load fails.
        this.cid = cid;
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("cid", cid);
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "myshop")
                .params("params", new JSONObject(map).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ShopRData shopRData = new Gson().fromJson(s, ShopRData.class);
                        // A null parse or any status other than "1" shows a message and leaves
                        // both lists untouched.
                        if (shopRData == null || !"1".equals(shopRData.getStatus())) {
                            $toast(shopRData == null ? "加载失败" : shopRData.getMsg());
                            return;
                        }
                        // Categories are taken only while the list is empty, so picking a second
                        // category replaces only the right-hand products.
                        if (leftList.isEmpty() && shopRData.getData().getLeft() != null) {
                            leftList.addAll(shopRData.getData().getLeft());
                            leftAdapter.notifyDataSetChanged();
                        }
                        // Cleared even when the response has no temp list, so an empty category
                        // shows no products from the one before.
                        tempList.clear();
                        if (shopRData.getData().getTemp() != null) {
                            tempList.addAll(shopRData.getData().getTemp());
                        }
                        rightAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    // 开启/关闭一个产品，status 为 "开启" 或 "关闭"
    public void getCloseOrOpen(String id, String status) {
        // The status string is sent as given, and the reply's status is not checked, because the
        // list is reloaded either way.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("id", id);
        map.put("status", status);
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "myshopstatus")
                .params("params", new JSONObject(map).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null parse skips the toast but still reaches the reload below, so the
                        // switches are redrawn from the server after every answered toggle.
                        StatuEntity entity = new Gson().fromJson(s, StatuEntity.class);
                        if (entity != null) {
                            $toast(entity.getMsg());
                        }
                        // 刷新，开关显示服务器保存的状态
                        clickData(cid);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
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
