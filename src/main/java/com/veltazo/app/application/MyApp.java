package com.veltazo.app.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lzy.okgo.OkGo;

public class MyApp extends Application {
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initOg();
    }

    /** 初始化网络请求 */
    public void initOg() {
        OkGo.init(this);
    }

    private SharedPreferences user() {
        return getSharedPreferences("user", MODE_PRIVATE);
    }

    public String getUserName() {
        return user().getString("username", "");
    }

    public void setUserName(String userName) {
        user().edit().putString("username", userName).commit();
    }

    public String getPassword() {
        return user().getString("password", "");
    }

    public void setPassword(String password) {
        user().edit().putString("password", password).commit();
    }

    /** 退出登录: 忘记保存的用户名和密码, 再退出聊天服务 */
    public void logout(EMCallBack emCallBack) {
        user().edit().remove("username").remove("password").commit();
        EMChatManager.getInstance().logout(emCallBack);
    }
}
