package com.veltazo.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UIHelper {

    /** 加载对话框，由调用者 show() 和 dismiss() */
    public static Dialog ShowDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 拨打电话（需已获 CALL_PHONE 权限） */
    public static void call(String phone, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim()));
        activity.startActivity(intent);
    }
}
