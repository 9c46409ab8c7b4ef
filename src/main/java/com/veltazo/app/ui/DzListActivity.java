package com.veltazo.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.veltazo.app.adapter.DzAdapter;
import com.veltazo.app.entity.DzEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 我要定制: 当前城市的定制游需求
 */
public class DzListActivity extends ZActivity {
    private XRecyclerView mRecyclerView;
    private DzAdapter mAdapter;
    private List<DzEntity> mLists = new ArrayList<>();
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
        ((TextView) findViewById(R.id.title_tv)).setText("我要定制");
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DzAdapter(this, mLists);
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
                .params("module", "dz")
                .params("method", "list")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        DzEntity[] dzData = null;
                        try {
                            dzData = new Gson().fromJson(new JSONObject(s).optJSONArray("data").toString(), DzEntity[].class);
                        } catch (Exception e) { // 数据格式错误
                        }
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (dzData != null) {
                            mLists.addAll(Arrays.asList(dzData));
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

    public void jumpToDetailAct(DzEntity item) {
        new AlertDialog.Builder(this)
                .setTitle(item.getStart() + "至" + item.getFinish())
                .setMessage("行程天数：" + item.getDays() + "\n景点：" + item.getSecnic() + "\n住宿：" + item.getLive()
                        + "\n餐饮：" + item.getEat() + "\n联系人：" + item.getContact() + "\n联系电话：" + item.getContactMobile())
                .setPositiveButton("确定", null)
                .show();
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
