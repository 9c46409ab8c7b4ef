package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.LosAdapter;
import com.veltazo.app.entity.LosData;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 旅游众筹: 当前城市的众筹列表
 */
public class LosListActivity extends ZActivity {
    private XRecyclerView mRecyclerView;
    private LosAdapter mAdapter;
    private List<LosData.DataBean> mLists = new ArrayList<>();
    private String cityName;
    public int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.z_car_list_view;
    }

    @Override
    protected void initData() {
        super.initData();
        cityName = new SharedConfig(this).GetConfig().getString("CityName", "");
        findViewById(R.id.back_view).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText("旅游众筹");
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LosAdapter(this, mLists);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                getListData();
            }
        });
        mRecyclerView.refresh();
    }

    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(pageNo));
        params.put("pageSize", "10");
        params.put("city", cityName);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post(Constant.BASE_URL)
                .params("module", "zc")
                .params("method", "list")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        LosData losData = new Gson().fromJson(s, LosData.class);
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (losData != null && losData.getData() != null) {
                            mLists.addAll(losData.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    public void jumpToDetailAct(LosData.DataBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object_item", item);
        $startActivity(LosInfoActivity.class, bundle);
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
