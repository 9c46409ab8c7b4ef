/*
 * Shows the user's orders in a paged list, filtered by order category (cid) and by whether the
 * user's own or team orders are requested (method). Any refresh, tab switch or successful delete
 * resets pageNo to 1 and calls getListData. getListData posts the filter to the server and merges
 * each reply into two lists. allLists keeps every order of the loaded pages, while mLists, which
 * the adapter displays, keeps at most two orders per page until ckgd is tapped. Rows call back
 * into toUpdateOrder, delOrder and toLine. onResume refreshes the list, so changes made on the
 * update screen appear on return.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.activity.MyLineActivity;
import com.veltazo.app.adapter.MyOrderAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.OrderData;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyOrderActivity extends ZActivity {
    @Bind(R.id.back_view)
    TextView backView;
    @Bind(R.id.my_order_tv)
    TextView myOrderTv;
    @Bind(R.id.team_order_tv)
    TextView teamOrderTv;
    @Bind(R.id.jd_tv)
    TextView jdTv;
    @Bind(R.id.jq_tv)
    TextView jqTv;
    @Bind(R.id.xl_tv)
    TextView xlTv;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.qz_tv)
    TextView qzTv;
    @Bind(R.id.caozuo)
    TextView caozuo;
    @Bind(R.id.danjia)
    TextView danjia;
    @Bind(R.id.ckgd)
    TextView ckgd;
    /**
     * This category label is set together with cid by the xl, jd and jq tabs and is read only by
     * toLine.
     */
    private String type="酒店";
    private OrderData orderData;
    /**
     * This is the list instance given to the adapter, so it is only cleared and refilled, never
     * reassigned, followed by notifyDataSetChanged.
     */
    private List<OrderData.DataBean> mLists = new ArrayList<>();
    // every order of the pages fetched so far, shown whole by "ckgd"
    private List<OrderData.DataBean> allLists = new ArrayList<>();

    private MyOrderAdapter mAdapter;
    /**
     * The page index is one-based. Refresh, tab clicks and deletes set it to 1, and load-more
     * increments it before fetching. After a failed load it takes the value returned by
     * UIHelper.pageLost.
     */
    public int pageNo = 1;
    /**
     * This server method name is sent with each list request: "myorder" for the user's own orders
     * and "myteamorder" for team orders.
     */
    private String method = "myorder";
    /**
     * The default "3" matches the jd tab. The value is also passed to the update screen as
     * order_type.
     */
    private String cid = "3";
    private SharedPreferences shared;
    private String DisLevelID = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_order_view;
    }

    /**
     * The starting mode comes from the stored DisLevelID. Only the exact string "false" hides the
     * team tab and requests the user's own orders. Anything else, including the empty default when
     * the key is missing, starts with team orders and hides caozuo.
     */
    @Override
    protected void initData() {
        super.initData();
        shared = new SharedConfig(this).GetConfig();
        DisLevelID = shared.getString("DisLevelID", "");
        if (DisLevelID.equals("false")) {
            teamOrderTv.setVisibility(View.GONE);
            method = "myorder";
            caozuo.setVisibility(View.VISIBLE);
        } else {
            method = "myteamorder";
            caozuo.setVisibility(View.GONE);
        }
        initRcyData();
    }

    /**
     * Pull-to-refresh restarts at page 1. Load-more increments the page before fetching, so after
     * page 1 the next request sends pageIndex 2.
     */
    private void initRcyData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 的LayoutManager
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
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
                pageNo++;
                getListData();

            }
        });
    }
    /**
     * Refreshes on each resume, so the list shows edits and deletions made elsewhere, for example
     * after MyOrderUpdateActivity finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRecyclerView.refresh();
    }


    /**
     * Requests page pageNo, ten orders per page, for the current method and cid. The six filter
     * tabs stay disabled until a reply arrives, so a tab switch cannot start a second request
     * while one is pending. The loading dialog is dismissed in onAfter whatever the outcome.
     */
    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        myOrderTv.setEnabled(false);
        teamOrderTv.setEnabled(false);
        jdTv.setEnabled(false);
        jqTv.setEnabled(false);
        xlTv.setEnabled(false);
        qzTv.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageNo));
        params.put("mobile", MyApp.getInstance().getUserName());
        params.put("pageSize", "10");
        params.put("cid", cid);
        // The filter map is serialised to one JSON string and sent as the single "params" form
        // field, next to module and method.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", method)
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // Views may already be unbound when the reply arrives, so each view is
                        // checked before it is used.
                        if (myOrderTv != null) {
                            myOrderTv.setEnabled(true);
                        }
                        if (teamOrderTv != null) {
                            teamOrderTv.setEnabled(true);
                            jdTv.setEnabled(true);
                            jqTv.setEnabled(true);
                            xlTv.setEnabled(true);
                            qzTv.setEnabled(true);
                            orderData = new Gson().fromJson(result, OrderData.class);
                            // Both completion calls are made because either a refresh or a
                            // load-more may have started this request.
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                            // On page 1 both lists are cleared, so a refresh or filter change
                            // replaces the rows while later pages append.
                            if (pageNo == 1) {
                                mLists.clear();
                                allLists.clear();
                            }
                            // For example, page 1 with 5 orders leaves allLists at 5 and mLists at
                            // 2. A page 2 with 1 order then makes them 6 and 3. A null or empty
                            // reply hides ckgd.
                            if (orderData != null && orderData.getData().size() > 0) {
                                ckgd.setVisibility(View.VISIBLE);
                                allLists.addAll(orderData.getData());
                                // only the first two orders are shown until "ckgd" is tapped
                                if (orderData.getData().size() >= 2) {
                                    for (int i = 0; i < 2; i++) {
                                        mLists.add(orderData.getData().get(i));
                                    }
                                } else {
                                    mLists.addAll(orderData.getData());
                                }
                            } else {
                                ckgd.setVisibility(View.GONE);
                            }
                            // The adapter is created on the first successful reply and bound to
                            // mLists. Later replies only notify it.
                            if (mAdapter == null) {
                                mAdapter = new MyOrderAdapter(MyOrderActivity.this, mLists);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (teamOrderTv != null) {
                            myOrderTv.setEnabled(true);
                            teamOrderTv.setEnabled(true);
                            jdTv.setEnabled(true);
                            jqTv.setEnabled(true);
                            xlTv.setEnabled(true);
                            qzTv.setEnabled(true);
                            // UIHelper.pageLost receives the failed page number and returns the
                            // page number to keep, so the next load-more continues from it.
                            pageNo = UIHelper.pageLost(MyOrderActivity.this, mRecyclerView, pageNo);
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The own and team tabs set method, swap the two tabs' colours and toggle caozuo. The four
     * category tabs set cid, highlight themselves and reset the other three, and each filter click
     * reloads from page 1. ckgd instead expands the preview without a network call.
     */
    @Override
    @OnClick({R.id.back_view, R.id.my_order_tv, R.id.team_order_tv, R.id.xl_tv, R.id.jd_tv, R.id.jq_tv, R.id.qz_tv,R.id.ckgd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.my_order_tv:
                method = "myorder";
                caozuo.setVisibility(View.VISIBLE);
                // The danjia header text follows the chosen view: own orders, jd and qz show one
                // label, while team orders, xl and jq show the other.
                danjia.setText("单价");
                teamOrderTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                teamOrderTv.setTextColor(getResources().getColor(R.color.white));
                myOrderTv.setBackgroundColor(getResources().getColor(R.color.white));
                myOrderTv.setTextColor(getResources().getColor(R.color.r_t_c));
                pageNo = 1;
                getListData();
                break;
            case R.id.team_order_tv:
                caozuo.setVisibility(View.GONE);
                danjia.setText("数量");
                method = "myteamorder";
                myOrderTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                myOrderTv.setTextColor(getResources().getColor(R.color.white));
                teamOrderTv.setBackgroundColor(getResources().getColor(R.color.white));
                teamOrderTv.setTextColor(getResources().getColor(R.color.r_t_c));
                pageNo = 1;
                getListData();
                break;
            case R.id.xl_tv:
                cid = "1";
                type="线路";
                danjia.setText("数量");
                jdTv.setBackgroundColor(getResources().getColor(R.color.white));
                jdTv.setTextColor(getResources().getColor(R.color.r_t_c));
                jqTv.setBackgroundColor(getResources().getColor(R.color.white));
                jqTv.setTextColor(getResources().getColor(R.color.r_t_c));
                xlTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                xlTv.setTextColor(getResources().getColor(R.color.white));
                qzTv.setBackgroundColor(getResources().getColor(R.color.white));
                qzTv.setTextColor(getResources().getColor(R.color.r_t_c));
                pageNo = 1;
                getListData();
                break;
            case R.id.jd_tv:
                cid = "3";
                type="酒店";
                danjia.setText("单价");
                jdTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                jdTv.setTextColor(getResources().getColor(R.color.white));
                jqTv.setBackgroundColor(getResources().getColor(R.color.white));
                jqTv.setTextColor(getResources().getColor(R.color.r_t_c));
                xlTv.setBackgroundColor(getResources().getColor(R.color.white));
                xlTv.setTextColor(getResources().getColor(R.color.r_t_c));
                qzTv.setBackgroundColor(getResources().getColor(R.color.white));
                qzTv.setTextColor(getResources().getColor(R.color.r_t_c));
                pageNo = 1;
                getListData();
                break;
            case R.id.jq_tv:
                type="门票";
                cid = "2";
                danjia.setText("数量");
                jdTv.setBackgroundColor(getResources().getColor(R.color.white));
                jdTv.setTextColor(getResources().getColor(R.color.r_t_c));
                jqTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                jqTv.setTextColor(getResources().getColor(R.color.white));
                xlTv.setBackgroundColor(getResources().getColor(R.color.white));
                xlTv.setTextColor(getResources().getColor(R.color.r_t_c));
                qzTv.setBackgroundColor(getResources().getColor(R.color.white));
                qzTv.setTextColor(getResources().getColor(R.color.r_t_c));
                pageNo = 1;
                getListData();
                break;
            case R.id.qz_tv:
                cid = "4";
                danjia.setText("单价");
                jdTv.setBackgroundColor(getResources().getColor(R.color.white));
                jdTv.setTextColor(getResources().getColor(R.color.r_t_c));
                jqTv.setBackgroundColor(getResources().getColor(R.color.white));
                jqTv.setTextColor(getResources().getColor(R.color.r_t_c));
                xlTv.setBackgroundColor(getResources().getColor(R.color.white));
                xlTv.setTextColor(getResources().getColor(R.color.r_t_c));
                qzTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                qzTv.setTextColor(getResources().getColor(R.color.white));
                pageNo = 1;
                getListData();
                break;
            // Copies every loaded order into the displayed list and hides ckgd. A later page 1
            // reply clears both lists and again shows at most two orders per page.
            case R.id.ckgd:
                ckgd.setVisibility(View.GONE);
                mLists.clear();
                mLists.addAll(allLists);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Packs the order's phone, pay count (turned into a string by concatenation), number and the
     * current cid. The Bundle keys must match those read by MyOrderUpdateActivity.initData.
     */
    public void toUpdateOrder(OrderData.DataBean mBean) {
        Bundle bundle=new Bundle();
        bundle.putString("order_phone",mBean.getTel());
        bundle.putString("order_price",mBean.getPayCount()+"");
        bundle.putString("order_number",mBean.getNumbers());
        bundle.putString("order_type",cid);
        $startActivity(MyOrderUpdateActivity.class,bundle);
    }

    /**
     * Deletes the order whose number is given, sending the logged-in user's mobile. The server
     * message is always shown as a toast, and only status "1" reloads the list from page 1.
     */
    public void delOrder(String numbers) {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("Numbers", numbers);
        params.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "allorderdel")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        StatuEntity mEntity = new Gson().fromJson(result, StatuEntity.class);
                        if (mEntity != null) {
                            $toast(mEntity.getMsg());
                            if (mEntity.getStatus().equals("1")) {
                                pageNo = 1;
                                getListData();
                            }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens MyLineActivity for this order with the current category label, which is also logged.
     */
    public void toLine(OrderData.DataBean mBean) {
        Log.e("Tag","=="+type);
        MyLineActivity.goMyLine(this,mBean,type);
    }
}
