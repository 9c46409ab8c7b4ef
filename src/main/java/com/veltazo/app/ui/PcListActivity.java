/*
 * Shows a paged list of the current user's carpool entries and lets the user change an entry's
 * status. Pull-to-refresh, load-more and every onResume call getListData, which posts the page
 * number, the user's mobile and a page size of 10 to the togethercar module. The results go into
 * mLists, and one adapter shares that list. A status change starts in statusDialog. The open
 * status goes to OpenLpcActivity. Any other status first fetches the full record with getOpStatus,
 * then sends it back through updateStatus with the new Status, and reloads the list when the
 * server answers "1".
 */
package com.veltazo.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.veltazo.app.adapter.MyPcListAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.PinCarEntity;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PcListActivity extends ZActivity {
    private MyPcListAdapter mAdapter;
    private SharedPreferences shared;
    private String cityName;
    @Bind(R.id.back_view)
    ImageView back_view;

    @Bind(R.id.title_tv)
    TextView title_tv;

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Page counter shared by the loading listener and the response callbacks: onRefresh resets it
     * to 1, onLoadMore increments it before the request, and onError replaces it with
     * UIHelper.pageLost's result.
     */
    public int pageNo = 1;
    public String lineType = "";
    /**
     * Backing list handed by reference to the adapter, so changes here show up after
     * notifyDataSetChanged without a new adapter.
     */
    private List<PinCarEntity.DataBean> mLists = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.z_pc_view;
    }

    @Override
    protected void initData() {
        // Uses the bound title and recycler fields, so the views must already be bound when this
        // runs.
        super.initData();
        shared = new SharedConfig(this).GetConfig();
        cityName = shared.getString("CityName", "");
        title_tv.setText("拼车列表");
        initRcyData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // XRecyclerView.refresh shows the refresh header and fires the listener's onRefresh, so
        // each return to this screen reloads from page 1.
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
                // Resetting to 1 makes the success callback clear mLists before adding, so a
                // refresh replaces the list rather than appending.
                pageNo = 1;
                getListData();


            }

            @Override
            public void onLoadMore() {
                // The counter moves ahead before the request. For example, after page 1 is shown,
                // load-more asks for page 2, and its rows are appended after the first 10.
                pageNo++;
                getListData();

            }

        });
    }

    public void getListData() {
        // Each request shows its own loading dialog, and onAfter closes it whether the call
        // succeeds or fails.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(pageNo));
        // Filters the list to entries tied to the logged-in user's name from the application
        // singleton.
        params.put("mobile", MyApp.getInstance().getUserName());
        params.put("pagesize", "10");
        JSONObject mJsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool.example/ashx/entry.ashx")
                .params("module", "togethercar")
                .params("method", "Mylist")
                .params("params", mJsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        PinCarEntity pinCarEntity = new Gson().fromJson(result, PinCarEntity.class);
                        // Both indicators are cleared because this callback serves refresh and
                        // load-more alike, and it does not track which one started the request.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Only the first page clears old rows. Later pages keep them and add the
                        // new ones.
                        if (pageNo == 1) {
                            mLists.clear();
                        }
                        // A null parse result or an empty data list leaves mLists as it is, so a
                        // page with no rows only stops the indicators.
                        if (pinCarEntity != null && pinCarEntity.getData().size() > 0) {
                            mLists.addAll(pinCarEntity.getData());
                        }
                        // The adapter is created once, on the first successful response, and
                        // reused for every later page.
                        if (mAdapter == null) {
                            mAdapter = new MyPcListAdapter(PcListActivity.this, mLists);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The returned value becomes the new page number, so pageLost decides
                        // whether a failed load-more keeps its page position.
                        pageNo = UIHelper.pageLost(PcListActivity.this, mRecyclerView, pageNo);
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
        // Only the back button is handled here, and it closes the activity.
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
        }
    }

    /**
     * Asks the user to confirm before changing entry ID to the given status. The message is built
     * from the status text.
     */
    public void statusDialog(final String ID, final String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认" + status + "吗？");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The open status is handled on another screen, which receives the entry ID under
                // "open_id". This path makes no server call here.
                if (status.equals("开启")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("open_id", ID);
                    $startActivity(OpenLpcActivity.class, bundle);
                } else {
                    // Every other status goes through the two-step fetch and update below.
                    getOpStatus(ID, status);
                }

            }

        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {


            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }

        });

        builder.create().show();
    }

    public void getOpStatus(String ID, final String status) {
        // This dialog stays open across both requests. It is passed on to updateStatus, which
        // closes it when the update ends.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ID", ID);
        JSONObject mJsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool.example/ashx/entry.ashx")
                .params("module", "togethercar")
                .params("method", "getmodel")
                .params("params", mJsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        PinCarEntity pinCarEntity = new Gson().fromJson(result, PinCarEntity.class);

                        // Only the first record returned for the ID is used. If nothing comes
                        // back, the dialog is closed here because no update will follow.
                        if (pinCarEntity != null && pinCarEntity.getData().size() > 0) {
                            PinCarEntity.DataBean pinItem = pinCarEntity.getData().get(0);
                            updateStatus(pinItem, status, dialog);

                        } else {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed fetch closes the dialog and reports a network error, since
                        // updateStatus is never reached.
                        dialog.dismiss();
                        $toast("网络错误");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }
                });

    }

    /**
     * Sends the whole fetched record back to the upmodel method with only Status changed, so every
     * other field keeps the value the server just returned.
     */
    public void updateStatus(final PinCarEntity.DataBean pinItem, String status, final Dialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", pinItem.getUserCode());
        params.put("start", pinItem.getStart());//出发地址
        params.put("Destination", pinItem.getDestination());//目的地
        params.put("cartype", pinItem.getCarType());//车辆型号
        params.put("price", pinItem.getPrice());//价格
        params.put("startDate", pinItem.getStartDate());//出发时间
        params.put("type", pinItem.getType());//行程类型
        params.put("city", pinItem.getCity());//城市
        params.put("telephone", pinItem.getTelephone());//联系手机
        params.put("ContactPerson", pinItem.getContactPerson());//联系人
        params.put("nums", pinItem.getNums());//乘坐人数
        params.put("Memo", pinItem.getMemo());//备注
        params.put("startxy", pinItem.getStartXY());//出发地址经纬度
        params.put("destinationxy", pinItem.getDestinationXY());//目的地址经纬度
        params.put("ID", pinItem.getID());//ID
        // The one field taken from the caller rather than from the fetched record.
        params.put("Status", status);//状态
        JSONObject mJsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool.example/ashx/entry.ashx")
                .params("module", "togethercar")
                .params("method", "upmodel")
                .params("params", mJsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        System.out.println("======"+result);
                        StatuEntity statuEntity = new Gson().fromJson(result, StatuEntity.class);
                        // A status of "1" counts as success and reloads the list. getListData uses
                        // whatever page number pageNo holds at that moment.
                        if(statuEntity.getStatus().equals("1")){
                            getListData();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Closes the dialog opened in getOpStatus, whether the update succeeds or
                        // fails.
                        dialog.dismiss();
                    }
                });
    }
}
