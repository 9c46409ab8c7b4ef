/*
 * Shows the signed-in user's team members in a list, which initData loads once through getListData
 * and the myteam request. A successful response refills mLists in place and notifies the adapter,
 * and any other status shows the server's message. jumpToDetailAct opens ZjgfsActivity with the
 * whole current list in the bundle.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.MyTeamAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.MyTeamData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 我的团队
 */
public class MyTeamListActivity extends ZActivity {

    /**
     * Declared as ArrayList rather than List because it goes into a Bundle through
     * putSerializable, which needs a Serializable type.
     */
    private ArrayList<MyTeamData.DataBean.CmBean> mLists = new ArrayList<>();
    private MyTeamAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.z_team_list_view;
    }

    @Override
    protected void initData() {
        super.initData();
        ((TextView) findViewById(R.id.title_tv)).setText("我的团队");
        findViewById(R.id.back_view).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyTeamAdapter(this, mLists);
        recyclerView.setAdapter(mAdapter);
        getListData();
    }

    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "myteam")
                .params("params", new JSONObject(map).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyTeamData data = new Gson().fromJson(s, MyTeamData.class);
                        // Only status "1" replaces the list, and otherwise the old members stay on
                        // screen. An empty body parses to null and is ignored without a message.
                        if (data != null && "1".equals(data.getStatus())) {
                            mLists.clear();
                            // Refilled in place, because the adapter was constructed with this
                            // list object in initData.
                            mLists.addAll(data.getData().getCm());
                            mAdapter.notifyDataSetChanged();
                        } else if (data != null) {
                            $toast(data.getMsg());
                        }
                    }

                    // The loading dialog is dismissed after success and failure alike.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    // 打开团队消息发送，带上全部团队供选择
    public void jumpToDetailAct(MyTeamData.DataBean.CmBean item) {
        Bundle bundle = new Bundle();
        // The whole list is passed, not only the tapped member, holding whatever the last
        // successful load put in mLists.
        bundle.putSerializable("team_list_obj", mLists);
        $startActivity(ZjgfsActivity.class, bundle);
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
