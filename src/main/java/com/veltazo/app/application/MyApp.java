package com.veltazo.app.application;

import android.app.Application;
import android.content.SharedPreferences;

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
}
