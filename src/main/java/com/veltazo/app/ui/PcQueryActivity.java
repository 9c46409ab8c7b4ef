/*
 * Shows a paged carpool list filtered by the city saved in preferences, using the same layout and
 * paging flow as the user's own list. Each refresh or load-more posts the page number, the city
 * and a page size of 10 to the togethercar list method. The parsed rows go into mLists, which the
 * one adapter reads. jumpToDetailAct opens a detail screen for an item passed to it.
 */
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
import com.veltazo.app.R;
import com.veltazo.app.adapter.PcListAdapter;
import com.veltazo.app.entity.Care1Entity;
import com.veltazo.app.entity.PinCarEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PcQueryActivity extends ZActivity {
    private PcListAdapter mAdapter;
    private SharedPreferences shared;
    private String cityName;
    @Bind(R.id.back_view)
    ImageView back_view;

    @Bind(R.id.title_tv)
    TextView title_tv;

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Set to 1 by a refresh and incremented by load-more before each request. On error it takes
     * the value UIHelper.pageLost returns.
     */
    public int pageNo = 1;
    public String lineType = "";
    private List<PinCarEntity.DataBean> mLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.z_pc_view;
    }

    @Override
    protected void initData() {
        super.initData();
        shared = new SharedConfig(this).GetConfig();
        // Falls back to an empty string when no city has been saved, and that empty value is sent
        // as the city filter.
        cityName = shared.getString("CityName", "");
        title_tv.setText("拼车列表");
        initRcyData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume runs the listener's onRefresh, which reloads page 1.
        mRecyclerView.refresh();
    }

    private void initRcyData() {
        LinearLayoutManager rLinearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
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
        // The saved city is the filter for the list, not the user.
        params.put("city", cityName);
        params.put("pageSize", "10");
        JSONObject mJsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool.example/ashx/entry.ashx")
                .params("module", "togethercar")
                .params("method", "list")
                .params("params", mJsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        PinCarEntity pinCarEntity = new Gson().fromJson(result, PinCarEntity.class);
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Page 1 replaces the rows. Any later page, such as page 3 after 20 rows,
                        // is added after the existing ones.
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        // Rows are added only when the parse succeeds and the data list is not
                        // empty.
                        if (pinCarEntity != null && pinCarEntity.getData().size() > 0) {
                            mLists.addAll(pinCarEntity.getData());
                        }
                        // The adapter is built once around mLists. Later pages only trigger
                        // notifyDataSetChanged.
                        if (mAdapter == null) {
                            mAdapter = new PcListAdapter(PcQueryActivity.this, mLists);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request leaves the page number to pageLost, which can keep the
                        // counter from staying on the page that failed.
                        pageNo = UIHelper.pageLost(PcQueryActivity.this, mRecyclerView, pageNo);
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
        // The item is stored as a Serializable under "BUNDLE_OBJECT_P", the key the detail screen
        // reads it from.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("BUNDLE_OBJECT_P", item);
        $startActivity(EscInfoActivity.class, mBundle);
    }
}
