/*
 * Screen that posts an invited number, a chosen level, a code, a password and a name to the
 * common/invite_telephone_reg method. At start, initData calls getlvData, which fills listData
 * with the signed-in user's selectable levels. Tapping fkhdzEt makes initPopWindow show listData
 * in a popup and store the chosen level id in lvNumber. codeTv asks the server to send a code to
 * the number in khEt. fabuTv runs isFb, which checks the five inputs in order before getFbData
 * sends them.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.YqfxAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.entity.YqfxData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 邀请分销
 */

public class ZYqfxActivity extends ZActivity {


    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.kh_et)
    EditText khEt;
    @Bind(R.id.fkhdz_et)
    TextView fkhdzEt;
    @Bind(R.id.fkh_et)
    EditText fkhEt;
    @Bind(R.id.code_tv)
    TextView codeTv;
    @Bind(R.id.pw_et)
    EditText pwEt;
    @Bind(R.id.name_et)
    EditText name_et;
    /**
     * Rebuilt each time the picker opens. It is kept in a field so the item listener can dismiss
     * the current instance.
     */
    private PopupWindow popupWindow;
    /**
     * Level rows from getlvData, shared with the popup adapter and the item listener. It is only
     * appended to, so popup positions index straight into it.
     */
    private List<YqfxData.DataBean> listData = new ArrayList<>();
    /**
     * Id of the chosen level, sent as DisLevelID. It stays "" until an item is picked in the
     * popup.
     */
    private String lvNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_yqfx_view;
    }

    @Override
    protected void initData() {
        super.initData();
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("保存");
        titleTv.setText("邀请分销");

        // Levels are requested once at start, so they are loaded before the picker is opened.
        // Opening it before the reply arrives gives an empty list.
        getlvData();
    }

    public void getFbData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        // regmobile is the invited number from khEt, while mobile is the signed-in user's name
        // from MyApp.
        map.put("regmobile", khEt.getText().toString().trim());
        map.put("DisLevelID", lvNumber);
        map.put("Code", fkhEt.getText().toString().trim());
        map.put("pwd", pwEt.getText().toString().trim());
        map.put("name", name_et.getText().toString().trim());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.service-host.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "invite_telephone_reg")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // Any exception from parsing or reading the status is caught. A malformed
                        // reply then leaves the screen open with no toast, while onAfter still
                        // dismisses the dialog.
                        try {
                            StatuEntity statuEntity = gson.fromJson(s, StatuEntity.class);
                            if (statuEntity != null) {
                                $toast(statuEntity.getMsg());
                                if (statuEntity.getStatus().equals("1")) {
                                    $finish();
                                }
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.fkhdz_et, R.id.code_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                isFb();
                break;
            case R.id.code_tv:
                getCode();
                break;
            case R.id.fkhdz_et:
                initPopWindow(fkhdzEt);
                break;
        }
    }

    private void isFb() {
        // Checks run in the order number, level, code, password, name and stop at the first blank
        // one, so only one prompt shows per tap. The level check reads fkhdzEt's text, which the
        // popup sets together with lvNumber.
        if (khEt.getText().toString().trim().equals("") || khEt.getText().toString().trim() == null) {
            $toast("请输入邀请手机号");
            return;
        } else if (fkhdzEt.getText().toString().trim().equals("") || fkhdzEt.getText().toString().trim() == null) {
            $toast("请选择级别");
            return;
        } else if (fkhEt.getText().toString().trim().equals("") || fkhEt.getText().toString().trim() == null) {
            $toast("请输入验证码");
            return;
        } else if (pwEt.getText().toString().trim().equals("") || pwEt.getText().toString().trim() == null) {
            $toast("请输入密码");
            return;
        } else if (name_et.getText().toString().trim().equals("") || name_et.getText().toString().trim() == null) {
            $toast("请输入姓名");
            return;
        } else {
            getFbData();

        }
    }

    public void getlvData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        // The level list is looked up for the signed-in user, not for the invited number.
        map.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.service-host.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "mynext")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        YqfxData yqfxData = gson.fromJson(s, YqfxData.class);
                        if (yqfxData != null) {
                            // A reply with no data array toasts its msg and leaves listData
                            // unchanged; otherwise the rows are appended.
                            if (yqfxData.getData() == null) {
                                $toast(yqfxData.getMsg());
                            } else {
                                listData.addAll(yqfxData.getData());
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

    public void getCode() {
        // The code is sent to the number typed in khEt, so that field must be filled first. The
        // same blank rule as in isFb applies.
        if (khEt.getText().toString().trim().equals("") || khEt.getText().toString().trim() == null) {
            $toast("请输入邀请手机号");
            return;
        }
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", khEt.getText().toString().trim());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.service-host.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "invite_telephone_send")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    // The reply's msg is toasted on any status; this call never closes the screen.
                    @Override

                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        StatuEntity statuEntity = gson.fromJson(s, StatuEntity.class);
                        if (statuEntity != null) {
                            $toast(statuEntity.getMsg());
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    private void initPopWindow(final TextView tview) {
        // The popup matches the anchor's width and gets 110 px per level: 3 levels give 330 px.
        // With no levels loaded the height is 0.
        int width = tview.getWidth();
        int height = listData.size() * 110;
        View contentView = LayoutInflater.from(this).inflate(R.layout.z_pop_view, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setContentView(contentView);
        ListView list_view = (ListView) contentView.findViewById(R.id.list_view);
        list_view.setAdapter(new YqfxAdapter(this, listData));
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label shown and the id sent come from the same row, keeping fkhdzEt's text
                // and lvNumber in step.
                tview.setText(listData.get(position).getLevelName());
                lvNumber = listData.get(position).getLevelID();
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        // Returning false passes every touch on to the popup's normal handling, so the interceptor
        // changes nothing.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 能够获得焦点
        popupWindow.setFocusable(true);
        // 点击外面可取消
        popupWindow.setOutsideTouchable(true);

        // 设置背景，使点击外部可关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown directly below tview, aligned to its left edge.
        popupWindow.showAsDropDown(tview);
    }

}
