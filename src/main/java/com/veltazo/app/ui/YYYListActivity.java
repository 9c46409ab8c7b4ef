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
import com.veltazo.app.adapter.YyyListAdapter;
import com.veltazo.app.entity.YyyData;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 一元游列表
 */
public class YYYListActivity extends ZActivity {
    private XRecyclerView mRecyclerView;
    private YyyListAdapter mAdapter;
    private List<YyyData.DataBean> mLists = new ArrayList<>();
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
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra(Constant.LINE_TITLE));
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new YyyListAdapter(this, mLists);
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
        OkGo.post(Constant.BASE_URL)
                .params("module", "yyy")
                .params("method", "list")
                .params("params", new JSONObject(params).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        YyyData yyyData = new Gson().fromJson(s, YyyData.class);
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (yyyData != null && yyyData.getData() != null) {
                            mLists.addAll(yyyData.getData());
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

    public void jumpToDetailAct(String id, String linename) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.LINE_TYPE_ID, id);
        bundle.putString(Constant.LINE_TITLE, linename);
        bundle.putString(Constant.ZC_TYPE, "线路");
        $startActivity(XDetailActivity.class, bundle);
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
