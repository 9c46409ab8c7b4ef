/*
 * Shows the team members passed in the intent extras as a selectable list, and sends a title and
 * content to a server endpoint for the selected members. Clicking the send view checks the title,
 * then the content, then gathers the selected member IDs through getOids, and posts only if at
 * least one is selected. The post serializes a JgData with Gson, shows a loading dialog while it
 * runs, and closes the activity when the reply status is "1". The list header toggles between
 * selecting all members and resetting the selection, with isCheck tracking which comes next.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.YjgfsAdapter;
import com.veltazo.app.entity.JgData;
import com.veltazo.app.entity.MyTeamData;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.entity.YqfxData;
import com.veltazo.app.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZjgfsActivity extends ZActivity {

    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.kh_et)
    EditText khEt;
    @Bind(R.id.fkhdz_et)
    EditText fkhdzEt;
    @Bind(R.id.list_view)
    MyListView listView;
    private List<YqfxData.DataBean> listData = new ArrayList<>();
    private YjgfsAdapter mAdapter;

    /**
     * Members from the intent; the adapter is built over this same list, and getOids walks it by
     * index.
     */
    private List<MyTeamData.DataBean.CmBean> mLists = new ArrayList<>();

    /**
     * Comma-terminated ID string: IDs "7" and "9" give "7,9,". Only whether it is empty is read,
     * to decide whether to send.
     */
    private String oids = "";

    /**
     * IDs of the selected members, refilled by getOids and sent as the usid field.
     */
    private List<String> us = new ArrayList<>();
    private boolean isCheck = true;// 全选/全不选标识

    @Override
    protected int getLayoutId() {
        return R.layout.z_jgfs_view;
    }

    @Override
    protected void initData() {
        super.initData();
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("发送");
        titleTv.setText("我的团队");
        Bundle bundle = getIntent().getExtras();
        // The member list is copied into mLists before the adapter is created over it.
        mLists.addAll((List<MyTeamData.DataBean.CmBean>) bundle.getSerializable("team_list_obj"));

        mAdapter = new YjgfsAdapter(this, mLists);
        listView.setAdapter(mAdapter);
        View foot = LayoutInflater.from(this).inflate(R.layout.zjgfs_listview_foot, null);
        // The inflated view is added as a header, so it sits above the members and serves as the
        // select-all toggle.
        listView.addHeaderView(foot);
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click selects everything and sets isCheck to false; the next calls
                // initDate and sets it back, so clicks alternate.
                if (isCheck) {
                    isCheck = false;
                    mAdapter.checkAll();
                } else {
                    mAdapter.initDate();
                    isCheck = true;
                }
            }
        });
    }

    public void getFbData() {
        Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        JgData data = new JgData();
        // The content field carries the fkhdzEt text and the title field the khEt text, both
        // trimmed.
        data.setContent(fkhdzEt.getText().toString().trim());
        data.setTitle(khEt.getText().toString().trim());
        data.setUsid(us);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(data);
        // Tagging the request with this activity lets OkGo requests be cancelled by that tag.
        OkGo.post("http://www.app.example/ashx/entry.ashx")
                .params("module", "me")
                .params("method", "jg")
                .params("params", jsonStr)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // s 即为所需要的结果
                        StatuEntity entity = new Gson().fromJson(s, StatuEntity.class);
                        // The server message is always shown; only status "1" closes the screen,
                        // so other statuses leave the form open for another try.
                        oids = "";
                        if (entity != null) {
                            $toast(entity.getMsg());
                            if (entity.getStatus().equals("1")) {
                                $finish();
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

    private void getOids() {
        // Both collections are reset first, so a repeated send carries no IDs from an earlier
        // selection.
        oids = "";
        us.clear();
        for (int i = 0; i < mLists.size(); i++) {
            MyTeamData.DataBean.CmBean dataBean = mLists.get(i);
            String key = dataBean.getID() ;
            try {
                // Selection is read from a static map in YjgfsAdapter keyed by member ID; a
                // missing entry unboxes null and throws, and the catch then skips that member as
                // unselected.
                if (YjgfsAdapter.getIsSelected().get(key)) {
                    oids += key + ",";
                    us.add(key);
                }
            } catch (NullPointerException e) {
                continue;
            }
        }
        if (oids.equals("")) {
            $toast("请选择你要发送的团队");
        }
    }

    @OnClick({R.id.back_view, R.id.fabu_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                isFb();
                break;
        }
    }

    private void isFb() {
        // The title is checked before the content; each failure shows its own toast and stops the
        // send.
        if (khEt.getText().toString().trim().equals("") || khEt.getText().toString().trim() == null) {
            $toast("请输入标题");
        } else {
            String content = fkhdzEt.getText().toString().trim();
            if (content.equals("") || content == null) {
                $toast("请输入内容");
            } else {
                getOids();
                // getOids leaves oids empty when nothing is selected, so the request goes out only
                // with at least one member.
                if (!oids.equals("")) {
                    getFbData();
                }
            }
        }
    }

}
