/*
 * Resets a forgotten password with two server calls. Tapping tv_send checks the phone, disables
 * the button and calls send() to request a code; on success a MyCount timer shows a countdown on
 * the button and then re-enables it. Tapping the card checks phone, code and password, closes the
 * keyboard and calls resetPwd(). On success resetPwd stores the credentials in MyApp and returns
 * them to the caller with result code 2. The phone, pwd and code fields are captured in onClick
 * and read later by the request callbacks.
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

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.utils.JsonUtil;
import com.veltazo.app.utils.KeyBoardUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FindPwdActivity extends ZActivity {

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.card)
    CardView card;

    /**
     * Captured at tap time; the callbacks use these copies, so editing the inputs while a request
     * is pending does not change what gets stored.
     */
    private String phone;
    private String pwd;
    private String code;
    /**
     * Countdown started after a code is sent; a new one is created on each successful send.
     */
    private MyCount mc;

    @Override
    protected int getLayoutId() {
        return R.layout.z_findpwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.tv_send,R.id.card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                phone = et_phone.getText().toString().trim();
                if ("".equals(phone)){
                    $toast("手机号不能为空");
                }else{
                    // Disabled before the request so no second code request can start while one is
                    // pending; both failure paths below re-enable it.
                    tv_send.setEnabled(false);
                    send();
                }
                break;
            case R.id.card:
                phone = et_phone.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                code = et_code.getText().toString().trim();
                // Checks run in order, phone, then code, then password, so only the first missing
                // value is reported.
                if ("".equals(phone)){
                    $toast("请输入手机号");
                }else if ("".equals(code)){
                    $toast("请输入手机验证码");
                }else if ("".equals(pwd)){
                    $toast("请设置密码");
                }else{
                    KeyBoardUtils.closeKeyboard(et_pwd,this);
                    resetPwd();
                }
                break;

            default:
                break;
        }
    }

    private void send() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog .show();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", phone);
        JSONObject jsonObject = new JSONObject(paramMap);
        // Posts the phone as a JSON string under module "user" and method "resetcode1".
        OkGo.post("http://api.example/ashx/entry.ashx")
                .params("module", "user")
                .params("method", "resetcode1")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // A non-null result from JsonUtil is taken as success; null leaves the
                        // button enabled and starts no countdown.
                        String json = JsonUtil.getJson(getApplicationContext(), result, 3);
                        if (json!=null){
                            // 60 000 ms in total with a 1 000 ms interval, so the label counts
                            // down about once a second for a minute.
                            mc=new MyCount(60000,1000);
                            mc.start();
                            tv_send.setTextColor(0xff3cae72);
                            $toast("验证码发送成功");
                        }else{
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
    private void resetPwd() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog .show();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", phone);
        paramMap.put("password",pwd);
        paramMap.put("authCode", code);
        JSONObject jsonObject = new JSONObject(paramMap);
        // Sends phone, password and authCode in one JSON string under method "resetpwd"; the
        // loading dialog is dismissed in onAfter on every outcome.
        OkGo.post("http://api.example/ashx/entry.ashx")
                .params("module", "user")
                .params("method", "resetpwd")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        String json = JsonUtil.getJson(getApplicationContext(), result, 3);
                        if (json != null){
                            $toast("密码修改成功");
                            // The stored credentials and the extras both use the values captured
                            // at tap time.
                            MyApp.getInstance().setUserName(phone);
                            MyApp.getInstance().setPassword(pwd);
                            Intent mIntent = new Intent();
                            mIntent.putExtra("phone", phone);
                            mIntent.putExtra("password", pwd);
                            // 设置结果，并进行传送
                            setResult(2, mIntent);
                            finish();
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
     * Inner class so it can reach tv_send directly. Each tick shows the whole seconds left by
     * integer division, so 42 500 ms remaining shows as "42s后重新获取". onFinish restores the original
     * label and colour and re-enables the button.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the binder's unbind has run, tv_send is null, so a timer that finishes after
            // the screen closes does nothing.
            if (tv_send != null) {
                tv_send.setEnabled(true);
                tv_send.setText("发送验证码");
                tv_send.setTextColor(0xff333333);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A tick arriving after tv_send has been cleared throws a NullPointerException, which
            // is swallowed, so the countdown ends without crashing.
            try {
                tv_send.setText((millisUntilFinished / 1000) + "s后重新获取");
            } catch (NullPointerException e) {
            }
        }

    }
}
