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
import com.veltazo.app.R;
import com.veltazo.app.adapter.VisaListAdapter;
import com.veltazo.app.entity.VisaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 各国签证列表
 */
public class VisaListActivity extends ZActivity {
    private XRecyclerView mRecyclerView;
    private VisaListAdapter mAdapter;
    private List<VisaData.DataBean> mLists = new ArrayList<>();
    public int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.z_visa_list_view;
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.back_view).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText("各国签证");
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new VisaListAdapter(this, mLists);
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
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "visa")
                .params("method", "list")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        VisaData visaData = new Gson().fromJson(s, VisaData.class);
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (visaData != null && visaData.getData() != null) {
                            mLists.addAll(visaData.getData());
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

    public void jumpToDetailAct(String id, String visaName) {
        Bundle bundle = new Bundle();
        bundle.putString("LINE_TYPE_ID", id);
        bundle.putString("LINE_TITLE", visaName);
        bundle.putString("ZC_TYPE", "各国签证");
        $startActivity(VisaDetailActivity.class, bundle);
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
