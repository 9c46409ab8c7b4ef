/*
 * Registers a new account by phone number using two server calls. Tapping send posts the phone to
 * the user module's resetCode method and, on success, starts a 60-second countdown that blocks
 * resending. Tapping the register card checks that phone, code and password are filled, then posts
 * them to the reg method. A successful registration stores the credentials in MyApp and finishes
 * with result code 3, carrying them back to the caller. onClick reads phone, pwd and code from the
 * inputs, and send and reg then use those fields.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.user.connus;
import com.veltazo.app.utils.JsonUtil;
import com.veltazo.app.utils.KeyBoardUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RegActivity extends ZActivity {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_pwd)
    EditText et_pwd;

    @Bind(R.id.tv_send)
    TextView tv_send;

    @Bind(R.id.card)
    CardView card;
    @Bind(R.id.card_zhuce)
    CardView card_zhuce;




    /**
     * Holds the countdown started by the latest successful code request; a new one is created each
     * time.
     */
    private MyCount mc;
    private String phone;
    private String pwd;
    private String code;


    @Override
    protected int getLayoutId() {
        return R.layout.z_reg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    @OnClick({R.id.tv_send,R.id.card,R.id.xieyi_tv,R.id.card_zhuce})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_zhuce:
                KeyBoardUtils.closeKeyboard(et_pwd, this);
                finish();
                break;
            case R.id.tv_send:
                // Whitespace is trimmed, so a phone made only of spaces counts as empty and
                // nothing is sent.
                phone = et_phone.getText().toString().trim();
                if ("".equals(phone)) {
                    $toast("手机号不能为空");
                    break;
                }
                // The send view is disabled before the request and re-enabled only on failure or
                // when the countdown ends, so a code cannot be requested twice at once.
                tv_send.setEnabled(false);
                send();
                break;
            case R.id.card:
                phone = et_phone.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                code=et_code.getText().toString().trim();
                // The checks run phone, code, then password, and stop at the first empty one with
                // its own toast; reg runs only when all three are filled.
                if ("".equals(phone)) {
                    $toast("请输入手机号");
                    break;
                }
                if ("".equals(code)) {
                    $toast("请输入手机验证码");
                    break;
                }
                if ("".equals(pwd)) {
                    $toast("请设置密码");
                    break;
                }
                KeyBoardUtils.closeKeyboard(et_pwd, this);
                reg();
                break;

            case R.id.xieyi_tv:
                $startActivity(connus.class);
                break;
            default:
                break;
        }
    }

    private void send() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        final JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool-app.example/ashx/entry.ashx")
                .params("module", "user")
                .params("method", "resetCode")
                .params("params", jsonObject.toString())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // A null from JsonUtil.getJson counts as failure here; it re-enables the send view
                // without starting the countdown.
                String s = JsonUtil.getJson(getApplicationContext(), result, 3);
                if (s != null) {
                    // 60000 ms in 1000 ms steps gives about sixty ticks before onFinish re-enables
                    // the view.
                    mc = new MyCount(60000, 1000);
                    mc.start();
                    tv_send.setTextColor(0xff3CAE72);
                    $toast("验证码发送成功");
                } else {
                    tv_send.setEnabled(true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                tv_send.setEnabled(true);
                $toast("网络错误");
            }
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                dialog.dismiss();
            }
        });
    }


    private void reg() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("authCode", code);
        final JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool-app.example/ashx/entry.ashx")
                .params("module", "user")
                .params("method", "reg")
                .params("params", jsonObject.toString())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                StatuEntity item = new Gson().fromJson(result, StatuEntity.class);
                // Only status "1" counts as success; any other status shows the server message and
                // leaves the user on this screen.
                if (item != null && item.getStatus().equals("1")) {
                    $toast(item.getMsg());
                    MyApp.getInstance().setUserName(phone);
                    MyApp.getInstance().setPassword(pwd);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("phone", phone);
                    mIntent.putExtra("password", pwd);
                    // Result code 3 with the phone and password extras hands the new credentials
                    // back to the activity that started this one for a result.
                    setResult(3, mIntent);
                    finish();
                } else if (item != null) {
                    $toast(item.getMsg());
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
     * Drives the resend label: onTick shows the whole seconds left, and onFinish restores the send
     * view's text, color and enabled state.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_send.setEnabled(true);
            tv_send.setText("发送验证码");
            tv_send.setTextColor(0xff333333);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45500 ms left shows 45.
            tv_send.setText((millisUntilFinished / 1000) + "s后重新获取");
        }

    }


}
