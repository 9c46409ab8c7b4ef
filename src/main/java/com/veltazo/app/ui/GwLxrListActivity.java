/*
 * Lists the logged-in user's saved contacts from the server, lets the user tick entries, and hands
 * the ticked ones back to the starting screen. initData copies the "cont_list" extra into
 * choiceLists and configures the list; every resume triggers a refresh whose listener calls
 * getListData, which replaces mLists and builds the adapter from mLists and choiceLists on the
 * first reply only. The complentTv tap runs getOids to rebuild choiceLists from the adapter's tick
 * state, then returns names, card numbers and the contact list as extras and finishes. add_c_tv
 * opens ZAddCylxrActivity.
 */
package com.veltazo.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.veltazo.app.adapter.GwlxrListAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.CyContactData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class GwLxrListActivity extends ZActivity {
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.complent_tv)
    TextView complentTv;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.add_c_tv)
    TextView add_c_tv;    //添加常用联系人

    private GwlxrListAdapter mAdapter;
    private List<CyContact> mLists = new ArrayList<>();  //全部常用联系人
    private List<CyContact> choiceLists = new ArrayList<>();  //带过来已选择的联系人

    /**
     * Each ticked contact appends its value plus a trailing comma, so ticking "A" then "B" gives
     * "A,B,".
     */
    private String names = "";    //联系人名称集合，逗号拼接
    private String tyCard = "";   //身份证号集合，逗号拼接

    @Override
    protected int getLayoutId() {
        return R.layout.z_gwlxr_list_ly;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle myBundle = getIntent().getExtras();
        // The caller must supply a List<CyContact> under "cont_list"; it becomes the starting
        // selection handed to the adapter.
        choiceLists.addAll((List<CyContact>) myBundle.getSerializable("cont_list"));
        initRcyData();
    }

    private void initRcyData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.arrow);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both pull-to-refresh and the refresh() call in onResume reload the whole list.
                getListData();
            }

            @Override
            public void onLoadMore() {
                // There is no paging: load-more ends immediately.
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add-contact screen reloads the list.
        mRecyclerView.refresh();
    }

    //-----------------网络请求--------------
    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(GwLxrListActivity.this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        // The logged-in user's name is the lookup key, sent as "mobile".
        hashMap.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject = new JSONObject(hashMap);
        String params = jsonObject.toString();
        OkGo.post("http://www.travel.example/ashx/entry.ashx").tag(GwLxrListActivity.this)
                .params("module", "xlgwc")
                .params("method", "manslist")
                .params("params", params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CyContactData cyContactData = new Gson().fromJson(s, CyContactData.class);
                        // Both loading indicators end on every successful reply, even an empty
                        // one.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Replaced, not appended, so a refresh shows only the latest reply.
                        mLists.clear();
                        if (cyContactData != null && cyContactData.getData().size() > 0) {
                            mLists.addAll(cyContactData.getData());
                        }
                        // The adapter is built on the first reply only; later replies just notify
                        // it.
                        if (mAdapter == null) {
                            mAdapter = new GwlxrListAdapter(GwLxrListActivity.this, mLists, choiceLists);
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

    @OnClick({R.id.back_view, R.id.complent_tv, R.id.add_c_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.add_c_tv:
                Intent intent = new Intent(GwLxrListActivity.this, ZAddCylxrActivity.class);
                startActivityForResult(intent, Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.complent_tv:
                // getOids must run first: it fills names, tyCard and choiceLists from the ticks.
                getOids();
                Intent mIntent = new Intent();
                mIntent.putExtra("change01", names);
                mIntent.putExtra("change02", tyCard);
                // choiceLists leaves twice, as a JSON string under "change03" and as a
                // Serializable list under "change04"; the cast holds because choiceLists is an
                // ArrayList.
                mIntent.putExtra("change03", new Gson().toJson(choiceLists));

                //-------------------传递对象数据--------------
                Bundle bundle = new Bundle();
                bundle.putSerializable("change04", (Serializable) choiceLists);
                mIntent.putExtras(bundle);
                // 设置结果，并进行传送
                setResult(Activity.RESULT_CANCELED, mIntent);
                finish();
                break;
        }
    }

    private void getOids() {
        // The incoming selection is discarded; only contacts present in mLists and ticked in the
        // adapter are kept, so a passed-in contact missing from the reply is dropped.
        choiceLists.clear();
        for (CyContact item : mLists) {
            // Tick state is looked up by each contact's card number.
            if (mAdapter.getIsSelected().get(item.getTyCard())) {
                names += item.getName() + ",";
                tyCard += item.getTyCard() + ",";
                choiceLists.add(item);
            }
        }
    }
}
