package com.veltazo.app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class UIHelper {

    /** 加载对话框，由调用者 show() 和 dismiss() */
    public static Dialog ShowDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
