/*
 * Shows a paged, pull-to-refresh list of carpool entries for the city stored in shared
 * preferences, filtered by one of two type values picked with two tabs. initData reads the city
 * and sets up the recycler view, whose refresh resets pageNo to 1 and whose load-more increments
 * it, both then calling getListData. getListData posts page, city, page size and type as one JSON
 * string and, on success, clears mLists for page 1 or appends otherwise, building the adapter
 * lazily around that list. Tab clicks reset to page 1, switch p_type, restyle both tabs and
 * reload.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyPcListActivity extends ZActivity {


    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.back_view)
    ImageView back_view;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.r_to_c_tv)
    TextView rToCTv;
    @Bind(R.id.c_to_r_tv)
    TextView cToRTv;
    private PcListAdapter mAdapter;
    /**
     * The adapter is built around this very list instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<PinCarEntity.DataBean> mLists = new ArrayList<>();

    /**
     * One-based page index: page 1 replaces the list contents, higher pages append to them.
     */
    public int pageNo = 1;
    public String lineType = "";
    private String cityName;
    private SharedPreferences shared;
    /**
     * Starts on the same value the r_to_c_tv tab sets, and is sent to the server as "type".
     */
    private String p_type = "人找车";

    @Override
    protected int getLayoutId() {
        return R.layout.z_my_pc_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The city is read once here; if none is stored, the empty default is sent as the city
        // parameter.
        shared = new SharedConfig(this).GetConfig();
        cityName = shared.getString("CityName", "");
        title_tv.setText("拼车列表");
        initRcyData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh() calls onRefresh, so the list reloads from page 1 each time the activity comes
        // to the foreground, including its first showing after initData.
        mRecyclerView.refresh();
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
                pageNo = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after page 1 a single load-more requests
                // pageindex 2.
                pageNo++;
                getListData();
            }
        });
    }

    /**
     * 获取列表数据
     */
    public void getListData() {
        // A loading dialog is shown for every request and dismissed in onAfter.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(pageNo));
        params.put("city", cityName);
        params.put("pageSize", "10");
        params.put("type", p_type);
        // The paging and filter values travel as one JSON string in the "params" field, beside the
        // module and method fields.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "togethercar")
                .params("method", "list2")
                .params("params", jsonObject.toString())
                .tag(MyPcListActivity.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        PinCarEntity pinCarEntity = new Gson().fromJson(result, PinCarEntity.class);
                        // Both are called because the response may end either a refresh or a
                        // load-more, and only the matching one is active.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Example: a refresh returning 10 items leaves 10 entries; a load-more
                        // then returning 4 leaves 14.
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        if (pinCarEntity != null) {
                            if (pinCarEntity.getData().size() > 0) {
                                mLists.addAll(pinCarEntity.getData());
                            }
                        }
                        // The adapter is created on the first response only; later responses just
                        // notify it of the changed list.
                        if (mAdapter == null) {
                            mAdapter = new PcListAdapter(MyPcListActivity.this, mLists);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        super.onAfter(body, e);
                        // onAfter runs after both success and failure, so the dialog is closed
                        // either way.
                        dialog.dismiss();
                    }
                });
    }

    @Override
    @OnClick({R.id.back_view, R.id.r_to_c_tv, R.id.c_to_r_tv})
    public void onClick(View view) {
        // setCompoundDrawables draws a drawable only with explicit bounds, so the divider is sized
        // to its minimum dimensions first.
        Drawable img_off = getResources().getDrawable(R.drawable.r_c_divier);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                img_off.getMinimumHeight());
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.r_to_c_tv:
                // Page 1 makes the response clear the previous type's entries instead of appending
                // to them.
                pageNo = 1;
                p_type = "人找车";
                rToCTv.setTextColor(getResources().getColor(R.color.r_t_c));
                cToRTv.setTextColor(getResources().getColor(R.color.black));
                // The selected tab gets the highlight color and the divider below it; the other
                // tab turns black with no drawable.
                rToCTv.setCompoundDrawables(null, null, null, img_off);
                cToRTv.setCompoundDrawables(null, null, null, null);
                getListData();
                break;
            case R.id.c_to_r_tv:
                pageNo = 1;
                p_type = "车找人";
                rToCTv.setTextColor(getResources().getColor(R.color.black));
                cToRTv.setTextColor(getResources().getColor(R.color.r_t_c));
                cToRTv.setCompoundDrawables(null, null, null, img_off);
                rToCTv.setCompoundDrawables(null, null, null, null);
                getListData();
                break;
        }
    }

    /**
     * 跳转至详情页
     */
    public void jumpToDetailAct(Care1Entity item) {
        // The item goes in as a serializable extra under "BUNDLE_OBJECT_P" for the detail screen
        // to read back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_OBJECT_P", item);
        $startActivity(EscInfoActivity.class, bundle);
    }


}
