/*
 * Reopens a carpool post. initData reads open_id, and getModel loads that record into pinItem and
 * into the name, start and destination labels. The user picks a new departure time in sTimeTv, and
 * the save button calls open. open resends the record's fields with that time and an open status
 * through upmodel, and closes the screen on status "1". The view fields are filled and the clicks
 * routed by OpenLpcActivity$$ViewBinder.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.entity.PinCarEntity;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.widget.ChooseDateDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 重新开启已关闭的拼车信息：选新的出发时间后保存
 */
public class OpenLpcActivity extends ZActivity {
    /**
     * These fields stay package-private because OpenLpcActivity$$ViewBinder assigns them directly;
     * making them private would break that binding.
     */
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.start_tv)
    TextView startTv;
    @Bind(R.id.end_tv)
    TextView endTv;
    @Bind(R.id.s_time_tv)
    TextView sTimeTv;
    /**
     * Record loaded by getModel; it stays null until a matching record arrives, and while it is
     * null saving is blocked.
     */
    private PinCarEntity.DataBean pinItem;

    @Override
    protected int getLayoutId() {
        return R.layout.z_open_lpc_view;
    }

    @Override
    protected void initData() {
        super.initData();
        titleTv.setText("开启拼车");
        // open_id is the id of the record to reopen, sent as ID to getmodel.
        getModel(getIntent().getStringExtra("open_id"));
    }

    private void getModel(String ID) {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ID", ID);
        JSONObject mJsonObject = new JSONObject(params);
        OkGo.post(Constant.BASE_URL)
                .params("module", "togethercar")
                .params("method", "getmodel")
                .params("params", mJsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        PinCarEntity pinCarEntity = new Gson().fromJson(result, PinCarEntity.class);
                        // Only the first element of data is used; a null body, null data or an
                        // empty array leaves pinItem null and shows the not-found message.
                        if (pinCarEntity != null && pinCarEntity.getData() != null && pinCarEntity.getData().size() > 0) {
                            pinItem = pinCarEntity.getData().get(0);
                            // Contact and trip type are joined with full-width brackets, e.g.
                            // contact "A" and type "B" give "A（B）".
                            nameTv.setText(pinItem.getContactPerson() + "（" + pinItem.getType() + "）");
                            startTv.setText("出发地：" + pinItem.getStart());
                            endTv.setText("目的地：" + pinItem.getDestination());
                        } else {
                            $toast("未找到该信息");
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
     * The back button, the time label and the save button all arrive here through the binder's
     * shared listener.
     */
    @Override
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.s_time_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.s_time_tv:
                final ChooseDateDialog dateDialog = new ChooseDateDialog(this, sTimeTv.getText().toString());
                dateDialog.show();
                // The confirm button is looked up on the dialog after show(); the chosen date
                // reaches sTimeTv only when it is pressed.
                dateDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dateDialog.dismiss();
                        sTimeTv.setText(dateDialog.getSelectDate());
                    }
                });
                break;
            case R.id.fabu_tv:
                // The checks run in order: a loaded record first, then a non-empty departure time,
                // and open is called only when both pass.
                if (pinItem == null) {
                    $toast("未找到该信息");
                } else if (sTimeTv.getText().toString().equals("")) {
                    $toast("请选择出发时间");
                } else {
                    open();
                }
                break;
        }
    }

    /**
     * 与 PcListActivity.updateStatus 相同的字段, 状态为开启
     */
    private void open() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        // Each field is copied from pinItem except startDate, taken from the label, and Status,
        // fixed to the open value, so the update carries the whole record.
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", pinItem.getUserCode());
        params.put("start", pinItem.getStart());//出发地址
        params.put("Destination", pinItem.getDestination());//目的地
        params.put("cartype", pinItem.getCarType());//车辆型号
        params.put("price", pinItem.getPrice());//价格
        params.put("startDate", sTimeTv.getText().toString());//新的出发时间
        params.put("type", pinItem.getType());//行程类型
        params.put("city", pinItem.getCity());//城市
        params.put("telephone", pinItem.getTelephone());//联系手机
        params.put("ContactPerson", pinItem.getContactPerson());//联系人
        params.put("nums", pinItem.getNums());//乘坐人数
        params.put("Memo", pinItem.getMemo());//备注
        params.put("startxy", pinItem.getStartXY());//出发地址经纬度
        params.put("destinationxy", pinItem.getDestinationXY());//目的地址经纬度
        params.put("ID", pinItem.getID());//ID
        params.put("Status", "开启");//状态
        JSONObject mJsonObject = new JSONObject(params);
        OkGo.post(Constant.BASE_URL)
                .params("module", "togethercar")
                .params("method", "upmodel")
                .params("params", mJsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        StatuEntity statuEntity = new Gson().fromJson(result, StatuEntity.class);
                        // Only status "1" counts as success and closes the screen; any other
                        // status shows the server message and keeps the chosen time for a retry.
                        if (statuEntity.getStatus().equals("1")) {
                            $toast("开启成功");
                            $finish();
                        } else {
                            $toast(statuEntity.getMsg());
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
}
