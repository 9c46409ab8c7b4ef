/*
 * Login screen that checks the phone and password fields, posts them to the server, and on success
 * stores the credentials and opens either the main tabs or city selection. onClick handles the
 * login, register and forgot-password taps. Register and forgot-password are started for a result,
 * and onActivityResult fills the fields from the returned extras and logs in directly. login sends
 * a first request and, when the status is "1", saves DisLevelID and calls loginWithPushId. That
 * method repeats the request with the device's push registration id and picks the next screen from
 * cityName. The phone and pwd fields carry the credentials between these steps.
 */
package com.veltazo.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.city.selectcity;
import com.veltazo.app.entity.UserData;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.utils.KeyBoardUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginActivity extends ZActivity {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.card)
    CardView card;
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @Bind(R.id.card_zhuce)
    CardView card_zhuce;

    /**
     * Credentials shared by login and loginWithPushId. They are set either from the trimmed text
     * fields in onClick or from result extras in onActivityResult, and must be assigned before
     * login runs.
     */
    private String phone;
    private String pwd;
    private SharedPreferences shared;
    /**
     * Starts as "" so the equals check in loginWithPushId never sees null; empty means no city is
     * saved, which sends a successful login to city selection.
     */
    private String cityName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_login;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A missing "CityName" key yields "", the same as no city chosen.
        shared = new SharedConfig(this).GetConfig();
        cityName = shared.getString("CityName", "");
    }

    @Override
    @OnClick({R.id.card, R.id.tv_forget_pwd, R.id.card_zhuce})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick and wired by the binder reach this switch.
        switch (view.getId()) {
            //登录
            case R.id.card:
                // Both values are trimmed, so input of only spaces counts as empty; for example "
                // " becomes "" and shows the empty-phone toast without sending a request.
                phone = et_phone.getText().toString().trim();
                pwd = et_pwd.getText().toString().trim();
                if ("".equals(phone)) {
                    $toast("手机号不能为空");
                    // break leaves the switch, so a failed check stops before the keyboard is
                    // closed and before any request is sent.
                    break;
                }
                if ("".equals(pwd)) {
                    $toast("密码不能为空");
                    break;
                }
                // Hides the keyboard, which belongs to the password field, before the loading
                // dialog appears.
                KeyBoardUtils.closeKeyboard(et_pwd, this);
                login();
                break;
            //跳转注册页面
            case R.id.card_zhuce:
                Intent intent = new Intent(this, RegActivity.class);
                // Request code 3 marks a return from registration; onActivityResult uses it to log
                // in with the new account's credentials.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_forget_pwd:
                Intent findPwdIntent = new Intent(this, FindPwdActivity.class);
                // Request code 2 marks a return from password recovery and is handled the same way
                // as registration.
                startActivityForResult(findPwdIntent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With no returned intent, for example when the user backed out, there are no credentials,
        // so the method returns early and super is not called.
        if (data == null) {
            return;
        }

        // Fills both fields from the "phone" and "password" extras so the screen shows what is
        // being sent, then logs in without a tap.
        if (requestCode == 3) {
            phone = data.getStringExtra("phone");
            pwd = data.getStringExtra("password");
            et_phone.setText(phone);
            et_pwd.setText(pwd);

            login();
        }

        if (requestCode == 2) {

            phone = data.getStringExtra("phone");
            pwd = data.getStringExtra("password");
            et_phone.setText(phone);
            et_pwd.setText(pwd);

            login();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录
     */
    private void login() {
        // Each request shows its own loading dialog, which is dismissed in onSuccess and onError.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);

        // The credentials go as one JSON string in the "params" form field, next to "module" and
        // "method" fields that select the server action; tag(this) groups the request under this
        // activity in OkGo.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.app-host.example/ashx/entry.ashx").params("module", "user")
                .params("method", "applogin")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which the null check below handles;
                        // a status of "1" means success, and getData() is then read for
                        // DisLevelID.
                        UserData item = gson.fromJson(result, UserData.class);
                        dialog.dismiss();

                        if (null != item
                                && item.getStatus().equals("1")) {
                            //保存密码和用户名
                            MyApp.getInstance().setUserName(phone);
                            MyApp.getInstance().setPassword(pwd);
                            //根据传回的DisLevelID初始化自己的等级
                            SharedPreferences shared = getSharedPreferences("config", MODE_PRIVATE);
                            SharedPreferences.Editor editor = shared.edit();
                            editor.putString("DisLevelID", item.getData().getDisLevelID());
                            editor.commit();
                            // The next screen opens only after this second request succeeds.
                            loginWithPushId();
                        } else {
                            if (item != null) {
                                $toast(item.getMsg());
                            }
                            // On failure only the password is cleared, so the phone number stays
                            // for a retry.
                            et_pwd.setText("");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        $toast("网络错误");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }
                });
    }

    private void loginWithPushId() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        // The device's registration id from the push SDK, sent as "registrationId" together with
        // the same mobile and password.
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("registrationId", rid);

        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.app-host.example/ashx/entry.ashx").params("module", "user")
                .params("method", "applogin")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // The dialog is dismissed first, so it closes even if parsing or
                        // navigation below throws into the empty catch.
                        try {
                            dialog.dismiss();
                            Gson gson = new Gson();
                            UserData item = gson.fromJson(result, UserData.class);
                            // A null item throws here and lands in the catch, so no toast is shown
                            // in that case.
                            if (item.getStatus().equals("1")) {
                                //保存密码和用户名
                                MyApp.getInstance().setUserName(phone);
                                MyApp.getInstance().setPassword(pwd);
                                MyApp.getInstance().initOg();
                                Intent intent;
                                // An empty cityName, for example when no city has been saved yet,
                                // routes to city selection; otherwise the user goes straight to
                                // the main tabs.
                                if (cityName.equals("")) {
                                    intent = new Intent(LoginActivity.this, selectcity.class);
                                } else {
                                    intent = new Intent(LoginActivity.this, MainTabActivity.class);
                                }

                                startActivity(intent);
                                // finish removes the login screen, so pressing back on the next
                                // screen does not return here.
                                finish();
                            } else {
                                $toast(item.getMsg());
                            }
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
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
     * 重写这个方法
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of the back key is intercepted; every other event, including the back
        // key-up, goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //弹出对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您确定退出吗？").setTitle("友情提示")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            // Returning without calling super keeps the system from closing the activity; only the
            // dialog's confirm button finishes it.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Stores the raw user JSON under "USERINFOJSON" in the "config" preferences and commits it
     * synchronously.
     */
    private void saveUserInfo(String json) {
        SharedPreferences shared = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("USERINFOJSON", json);
        editor.commit();
    }
}
