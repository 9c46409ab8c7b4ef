/*
 * Lists used-car entries fetched for the logged-in user name, page by page. goMyErShouChe opens
 * it. onCreate binds the views, sets up the XRecyclerView with listeners that reset or advance
 * pageNo before calling getListData, and then also calls getListData itself. The
 * RefreshView.OnFreshListener methods make the same page changes. getListData's callback clears or
 * appends to the shared data list behind the adapter.
 */
package com.veltazo.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.ErShouCheAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.Care1Entity;
import com.veltazo.app.entity.CareEntity;
import com.veltazo.app.ui.UIHelper;
import com.veltazo.app.widget.RefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @功能描述 二手车管理页面
 */
public class ErShouCheActivity extends Activity implements RefreshView.OnFreshListener {
    private XRecyclerView mRecyclerView;
    private ErShouCheAdapter adapter;
    public int pageNo = 1;
    private ImageView back;
    private TextView fabu;
    /**
     * This is the same list instance given to the adapter. It is filled in place and then the
     * adapter is notified, so it must not be reassigned.
     */
    private List<Care1Entity> data = new ArrayList<>();

    public static final void goMyErShouChe(Activity act) {
        act.startActivity(new Intent(act, ErShouCheActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_shou_che_layout);
        // initView precedes initData because initData uses mRecyclerView. After both, getListData
        // is called directly, in addition to the refresh that initData requests.
        initView();
        initData();
        getListData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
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
        mRecyclerView.refresh();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back_view);
        mRecyclerView = (XRecyclerView) findViewById(R.id.rv_list);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * This is the RefreshView.OnFreshListener callback; it makes the same reset to page 1 as the
     * XRecyclerView listener.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getListData();
    }

    @Override
    public void onLoadmore() {
        pageNo++;
        getListData();
    }

    private void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        String userName = MyApp.getInstance().getUserName();
        HashMap<String, String> map = new HashMap<>();
        // The logged-in user name is sent as the mobile field. No pagesize is sent here, unlike in
        // the comment list, so the page length is left to the server.
        map.put("mobile", userName);
        map.put("pageindex", pageNo + "");
        JSONObject jsonObject = new JSONObject(map);

        OkGo.post(Constant.BASE_URL)
                .params("module", "esc")
                .params("method", "list")
                .params("params", jsonObject.toString())
                .headers("Content-Type", "application/json;charset=UTF-8")
                .headers("Authorization", userName + ":" + MyApp.getInstance().getPassword())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CareEntity entity = new Gson().fromJson(s, CareEntity.class);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // pageNo 1 clears the list before adding, and later pages append: two
                        // pages of 8 give 16 rows, and a refresh restarts from the new first page.
                        if (pageNo == 1) {
                            data.clear();
                        }
                        if (entity != null && entity.getData().size() > 0) {
                            data.addAll(entity.getData());
                        }
                        // The adapter is created once, on the first successful response, around
                        // data; later responses only notify it.
                        if (adapter == null) {
                            adapter = new ErShouCheAdapter(ErShouCheActivity.this, data);
                            mRecyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                        // The dialog is dismissed here and again in onAfter; dismissing a Dialog
                        // that is already dismissed has no effect.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        pageNo = UIHelper.pageLost(ErShouCheActivity.this, mRecyclerView, pageNo);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });

    }
}
