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
import com.veltazo.app.adapter.MyCollectionAdapter;
import com.veltazo.app.entity.CollectionData;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 我的收藏: 按类型打开详情, 可删除
 */
public class MyCollectionActivity extends ZActivity {
    private XRecyclerView mRecyclerView;
    private MyCollectionAdapter mAdapter;
    private List<CollectionData.DataBean> mLists = new ArrayList<>();
    public int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.z_car_list_view;
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.back_view).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText("我的收藏");
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyCollectionAdapter(this, mLists);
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
        params.put("mobile", MyApp.getInstance().getUserName());
        OkGo.post(Constant.BASE_URL)
                .params("module", "collection")
                .params("method", "list")
                .params("params", new JSONObject(params).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        CollectionData collectionData = new Gson().fromJson(s, CollectionData.class);
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (collectionData != null && collectionData.getData() != null) {
                            mLists.addAll(collectionData.getData());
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

    // 线路、门票、酒店都经 XDetailActivity 打开
    public void jumpToDetailAct(CollectionData.DataBean item) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.LINE_TYPE_ID, item.getPid());
        bundle.putString(Constant.LINE_TITLE, item.getNames());
        bundle.putString(Constant.ZC_TYPE, item.getType());
        $startActivity(XDetailActivity.class, bundle);
    }

    // 删除收藏后重新加载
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
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                        $toast(statuEntity.getMsg());
                        if ("1".equals(statuEntity.getStatus())) {
                            pageNo = 1;
                            getListData();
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
        }
    }
}
