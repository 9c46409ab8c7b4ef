package com.veltazo.app.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.veltazo.app.Constant;
import com.veltazo.app.domain.User;

import java.util.HashMap;
import java.util.Map;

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

    // 旧版接口 (GET), 与 Constant.IMAGE_PATH 同一服务器; new MyApp() 也可读取
    public String SERVER_ADDRESS = Constant.IMAGE_PATH + "ashx/gg.ashx";
    public String SERVER_GONGGAO = Constant.IMAGE_PATH + "ashx/gonggao.ashx";
    public String SERVER_SCENIC = Constant.IMAGE_PATH + "ashx/scenic.ashx";
    public String SERVER_NearByUser = Constant.IMAGE_PATH + "ashx/nearbyuser.ashx";
    public String SERVER_NearByUserInfo = Constant.IMAGE_PATH + "ashx/nearbyuserinfo.ashx";
    public String SERVER_EVALUATIONG = Constant.IMAGE_PATH + "ashx/evaluation.ashx";
    public String SERVER_SELFCAR = Constant.IMAGE_PATH + "ashx/selfcar.ashx";
    public String SERVER_POSTMSG = Constant.IMAGE_PATH + "ashx/postmsg.ashx";

    /** 图片相对路径的网站根 */
    public String GetDomin() {
        return Constant.IMAGE_PATH;
    }

    /** 旧版的用户编号: 登录的手机号 */
    public String getAppUser() {
        return getUserName();
    }

    private final Map<String, User> contactList = new HashMap<String, User>();

    /** 环信好友 (用户名 -> User); 聊天服务未登录时为空 */
    public Map<String, User> getContactList() {
        return contactList;
    }
}
