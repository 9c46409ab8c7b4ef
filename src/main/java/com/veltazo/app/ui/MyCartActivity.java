/*
 * Shopping cart screen. Every onResume reloads the cart for the logged-in mobile into mLists,
 * which the adapter shares. Tapping an item opens a page chosen by the item's type. deleteCol
 * removes one entry and reloads on success. The checkout button collects the numbers of the
 * selected items into WeixinPay objects for the payment page. Each request shows a loading dialog
 * that onAfter dismisses.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.MyCartAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.MyCartData;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.entity.WeixinPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 购物车：列表、修改、删除、结算
 */
public class MyCartActivity extends ZActivity {
    private RecyclerView mRecyclerView;
    private MyCartAdapter mAdapter;
    /**
     * Shared by reference with MyCartAdapter, so it is cleared and refilled in place.
     */
    private List<MyCartData.DataBean> mLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.z_my_cart_view;
    }

    @Override
    protected void initData() {
        super.initData();
        ((TextView) findViewById(R.id.title_tv)).setText("购物车");
        findViewById(R.id.back_view).setOnClickListener(this);
        findViewById(R.id.all_tv).setOnClickListener(this);
        findViewById(R.id.js_tv).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyCartAdapter(this, mLists);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up edits made in the update pages when the user comes back.
        getListData();
    }

    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "xlgwc")
                .params("method", "list")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyCartData cartData = new Gson().fromJson(s, MyCartData.class);
                        // Cleared before adding, so a reply without data empties the cart view.
                        mLists.clear();
                        if (cartData != null && cartData.getData() != null) {
                            mLists.addAll(cartData.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs on success and failure alike, so the dialog is dismissed
                        // whether the request worked or not.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 按类型打开修改页：线路、门票、酒店；其他只查看
     */
    public void jumpToDetailAct(MyCartData.DataBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_info", item);
        // The first non-null name wins: a line name opens the line editor, then the scenic name,
        // then the hotel name. An item with none of them gets the view-only page.
        if (item.getL_Name() != null) {
            $startActivity(ZCartUpdateActivity.class, bundle);
        } else if (item.getScenic_name() != null) {
            $startActivity(ZCartTwoUpActivity.class, bundle);
        } else if (item.getHotle_name() != null) {
            $startActivity(ZCartThreeUpActivity.class, bundle);
        } else {
            $startActivity(ZCartFourInfoActivity.class, bundle);
        }
    }

    public void deleteCol(String numbers) {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("Numbers", numbers);
        params.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "xlgwc")
                .params("method", "del")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StatuEntity mEntity = new Gson().fromJson(s, StatuEntity.class);
                        if (mEntity != null) {
                            $toast(mEntity.getMsg());
                            if ("1".equals(mEntity.getStatus())) {
                                // A successful delete triggers a full reload, which shows its own
                                // loading dialog.
                                getListData();
                            }
                        }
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
            case R.id.all_tv:
                mAdapter.allChoice();
                break;
            case R.id.js_tv:
                ArrayList<WeixinPay> pays = new ArrayList<>();
                for (MyCartData.DataBean item : mLists) {
                    // Selection comes from the map returned by MyCartAdapter.getIsSelected(),
                    // keyed by order number; a missing key counts as unselected. Example: items A,
                    // B and C with the map {A=true, B=false} give one WeixinPay, for A.
                    Boolean selected = MyCartAdapter.getIsSelected().get(item.getNumbers());
                    if (selected != null && selected) {
                        WeixinPay pay = new WeixinPay();
                        // Only the order number is set; the payment page gets nothing else per
                        // item.
                        pay.setNumbers(item.getNumbers());
                        pays.add(pay);
                    }
                }
                // With nothing selected, checkout stops here with a prompt instead of opening an
                // empty payment page.
                if (pays.isEmpty()) {
                    $toast("请选择要结算的商品");
                    return;
                }
                Bundle bundle = new Bundle();
                // ArrayList is Serializable, so the list can go into the Bundle as is, provided
                // WeixinPay is Serializable too.
                bundle.putSerializable("zf_list", pays);
                $startActivity(ZCartFiveInfoActivity.class, bundle);
                break;
        }
    }
}
