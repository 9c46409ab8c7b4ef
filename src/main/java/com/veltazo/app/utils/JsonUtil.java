package com.veltazo.app.utils;

import android.content.Context;
import android.content.Intent;

import com.veltazo.app.ui.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取json 中的data
 */
public class JsonUtil {

    /**
     * Returns the "data" field only when status is 1: type 0 as a string, 1 as object text, 2 as
     * array text, 3 as the marker "1". Other statuses, other types, a data field missing or not of the
     * asked type, or unparsable JSON return null.
     */
    public static String getJson(Context context, String response, int type) {
        JSONObject obj;
        String result = null;
        try {
            obj = new JSONObject(response);
            int status = obj.optInt("status");
            if (status == 1) {  //status 为1成功  为0的时候为没有数据

                if (type == 0) {
                    result = obj.optString("data");
                } else if (type == 1 && obj.optJSONObject("data") != null) {
                    result = obj.optJSONObject("data").toString();
                } else if (type == 2 && obj.optJSONArray("data") != null) {
                    result = obj.optJSONArray("data").toString();
                } else if (type == 3) {
                    result = "1";
                }
            } else if (status == 0) {
                //没有信息返回为空的时候  显示tishi
                if (!NullStr.isEmpty(obj.optString("msg"))) {
                    TD.showLong(context, obj.optString("msg"));
                }

            } else if (status == -1) {
                // 需要登陆的 直接跳转登陆页面
                Intent mIntent = new Intent(context, LoginActivity.class);
                // Needed because the context passed in may not be an Activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //登入标识
                mIntent.putExtra("type", 1);
                context.startActivity(mIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
