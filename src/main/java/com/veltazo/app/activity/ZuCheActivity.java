/*
 * Shows the signed-in user's list of entries, fetched page by page from a server into a
 * pull-to-refresh XRecyclerView. onCreate binds the views, sets up the list and its loading
 * listener, then requests the first page. Pulling down resets pageNo to 1 and pulling up
 * increments it, and both then call getListData. Each response is parsed with Gson and added to
 * the shared data list, which the adapter wraps directly. That list is cleared only when the page
 * just loaded is the first.
 */
package com.veltazo.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.ZuCheAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.ZuCheEntity;
import com.veltazo.app.ui.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ZuCheActivity extends Activity {
    private ImageView back;
    private XRecyclerView mRecyclerView;
    /**
     * Page index sent as pageindex. When the response for page 1 arrives, it replaces the list
     * instead of extending it.
     */
    public int pageNo = 1;
    /**
     * Backing list handed to ZuCheAdapter by reference. It is changed in place and the adapter is
     * then notified.
     */
    private List<ZuCheEntity.DataBean> data=new ArrayList<>();
    private ZuCheAdapter adapter;

    /**
     * Static launcher, so another screen can open this one with only its Activity.
     */
    public static final void goMyZuChe(Activity activity) {
        Intent intent = new Intent(activity, ZuCheActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zu_che);
        // initView must run first because initData and getListData both use the mRecyclerView it
        // assigns.
        initView();
        initData();
        getListData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //下拉显示View类型
        mRecyclerView.setRefreshProgressStyle(22);
        //上拉更多View类型
        mRecyclerView.setLoadingMoreProgressStyle(7);

        mRecyclerView.setArrowImageView(R.drawable.arrow);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts from page 1, so onSuccess clears the old rows before
                // adding new ones.
                pageNo = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // Pull-up moves to the next page; for example, after two load-mores pageNo is 3
                // and the request carries pageindex "3".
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
            public void onClick(View view) {
                finish();
            }
        });
    }
    /*
    * 获取列表数据
    *
    * */
    private void getListData() {
        // A blocking loading dialog is shown for each request and dismissed in onAfter, which runs
        // after both success and error.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        String mobile = MyApp.getInstance().getUserName();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pageindex", pageNo + "");
        // The server takes the paging arguments as one JSON string in the params field, with keys
        // mobile and pageindex, and the page number is sent as text.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "zcy")
                .params("method", "list")
                .params("params", jsonObject.toString())
                .headers("Content-Type", "application/json;charset=UTF-8")
                .headers("Authorization", mobile + ":" + MyApp.getInstance().getPassword())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ZuCheEntity entity = new Gson().fromJson(s, ZuCheEntity.class);
                        // Both completion calls are made, so whichever indicator started the
                        // request, pull-down or pull-up, stops spinning.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        if (pageNo == 1) {
                            data.clear();
                        }
                        // A null entity or an empty data array adds nothing and keeps the rows
                        // already there; on page 1 the list has already been cleared, so it ends
                        // up empty.
                        if (entity!=null) {
                            if (entity.getData().size() > 0) {
                                data.addAll(entity.getData());
                            }
                        }
                        // The adapter is built on the first successful response and then reused.
                        // Because it shares data, later pages only need notifyDataSetChanged.
                        if (adapter == null) {
                            adapter = new ZuCheAdapter(ZuCheActivity.this, data);
                            mRecyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the current page goes to UIHelper.pageLost, and its return
                        // value replaces pageNo, so the next load-more counts from whatever page
                        // it reports.
                        pageNo = UIHelper.pageLost(ZuCheActivity.this, mRecyclerView, pageNo);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }
}
