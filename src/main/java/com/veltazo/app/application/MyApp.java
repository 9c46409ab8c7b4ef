/*
 * Application object kept as a static singleton: on creation it sets up the OkGo client and then
 * starts location tracking. The phone number and password used for login live in the private
 * "user" preferences file. The position is held in the static strings Jd and Wd, seeded from the
 * saved NOWGPS value and refreshed by location fixes, each of which is saved back. Instance fields
 * list the older endpoints built on Constant.IMAGE_PATH.
 */
package com.veltazo.app.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.lzy.okgo.OkGo;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.Constant;
import com.veltazo.app.domain.User;

import java.util.HashMap;
import java.util.Map;

public class MyApp extends Application {
    /**
     * Set in onCreate; getInstance returns null until the Application has been created.
     */
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initOg();
        initGps();
    }

    /** 初始化网络请求 */
    public void initOg() {
        OkGo.init(this);
    }

    /**
     * All credential getters and setters use this file, and commit writes synchronously, so a
     * value just set is readable at once.
     */
    private SharedPreferences user() {
        return getSharedPreferences("user", MODE_PRIVATE);
    }

    /**
     * Returns "" when nobody is logged in or after logout.
     */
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
        // Preferences are cleared first, so getUserName returns "" even if the chat logout then
        // fails.
        user().edit().remove("username").remove("password").commit();
        EMChatManager.getInstance().logout(emCallBack);
    }

    /** 经度、纬度: 设备最后已知的位置 */
    public static String Jd, Wd;

    /** 取设备最后已知的位置并跟随其变化, 也存为 NOWGPS ("经度,纬度"); 无定位权限时用上次存的位置 */
    private void initGps() {
        // An empty or malformed value does not split into two parts and leaves Jd and Wd as they
        // were. Example: "120.15,30.27" gives Jd "120.15" and Wd "30.27".
        String[] gps = new SharedConfig(this).GetConfig().getString("NOWGPS", "").split(",");
        if (gps.length == 2) {
            Jd = gps[0];
            Wd = gps[1];
        }
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Only enabled providers are tried; the first with a last known fix wins, and the loop
            // stops.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    setGps(location);
                    break;
                }
            }
            // The passive provider only delivers fixes that other requests produce, at least 60000
            // ms and 100 m apart, and each goes through setGps. A SecurityException in the loop
            // above also skips registering this listener.
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 60000, 100, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    setGps(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            });
        } catch (SecurityException e) {
            // 未授予定位权限
        }
    }

    /**
     * Longitude comes first in both Jd and the saved string, the same order in which initGps
     * splits it.
     */
    private void setGps(Location location) {
        Jd = String.valueOf(location.getLongitude());
        Wd = String.valueOf(location.getLatitude());
        new SharedConfig(this).GetConfig().edit().putString("NOWGPS", Jd + "," + Wd).commit();
    }

    // 旧版接口 (GET), 与 Constant.IMAGE_PATH 同一服务器; new MyApp() 也可读取
    public String SERVER_ADDRESS = Constant.IMAGE_PATH + "ashx/gg.ashx";
    public String SERVER_GONGGAO = Constant.IMAGE_PATH + "ashx/gonggao.ashx";
    public String SERVER_SCENIC = Constant.IMAGE_PATH + "ashx/scenic.ashx";
    public String SERVER_NearByUser = Constant.IMAGE_PATH + "ashx/nearbyuser.ashx";
    public String SERVER_NearByUserInfo = Constant.IMAGE_PATH + "ashx/nearbyuserinfo.ashx";
    public String SERVER_EVALUATION = Constant.IMAGE_PATH + "ashx/evaluation.ashx";
    public String SERVER_SELFCAR = Constant.IMAGE_PATH + "ashx/selfcar.ashx";
    public String SERVER_POSTMSG = Constant.IMAGE_PATH + "ashx/postmsg.ashx";

    /** 图片相对路径的网站根 */
    public String GetDomain() {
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
