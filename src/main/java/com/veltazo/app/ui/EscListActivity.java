package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.EscAdapter;
import com.veltazo.app.entity.Care1Entity;
import com.veltazo.app.entity.CareEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 二手车列表: 当前城市的二手车信息
 */
public class EscListActivity extends ZActivity {
    private EscAdapter mAdapter;
    private SharedPreferences shared;
    private String cityName;
    @Bind(R.id.back_view)
    ImageView back_view;

    @Bind(R.id.title_tv)
    TextView title_tv;

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    public int pageNo = 1;
    private List<Care1Entity> mLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.z_car_list_view;
    }

    @Override
    protected void initData() {
        super.initData();
        shared = new SharedConfig(this).GetConfig();
        cityName = shared.getString("CityName", "");
        title_tv.setText("二手车");
        initRcyData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecyclerView.refresh();
    }

    private void initRcyData() {
        LinearLayoutManager rLinearLayoutManager = new LinearLayoutManager(this);
        rLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(rLinearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.arrow);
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
    }

    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(pageNo));
        params.put("city", cityName);
        params.put("pageSize", "10");
        JSONObject mJsonObject = new JSONObject(params);
        OkGo.post(Constant.BASE_URL)
                .params("module", "secondcar")
                .params("method", "list")
                .params("params", mJsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        CareEntity careEntity = new Gson().fromJson(result, CareEntity.class);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (careEntity != null && careEntity.getData() != null && careEntity.getData().size() > 0) {
                            mLists.addAll(careEntity.getData());
                        }
                        if (mAdapter == null) {
                            mAdapter = new EscAdapter(EscListActivity.this, mLists);
                            mRecyclerView.setAdapter(mAdapter);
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

    @OnClick(R.id.back_view)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
        }
    }

    public void jumpToDetailAct(Care1Entity item) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(Constant.BUNDLE_OBJECT_P, item);
        $startActivity(EscInfoActivity.class, mBundle);
    }
}
