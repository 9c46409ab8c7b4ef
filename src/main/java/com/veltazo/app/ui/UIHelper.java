package com.veltazo.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UIHelper {

    /** 加载对话框，由调用者 show() 和 dismiss() */
    public static Dialog ShowDialog(Context context, String msg) {
        // Not shown here: callers call show() and later dismiss(), usually in the request's
        // onAfter; touching outside does not close it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 拨打电话（需已获 CALL_PHONE 权限） */
    public static void call(String phone, Activity activity) {
        // Leading and trailing spaces are trimmed before the tel: URI is built; ACTION_CALL dials
        // directly rather than opening the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim()));
        activity.startActivity(intent);
    }

    /** 列表页请求失败：结束下拉刷新和加载更多，提示网络错误，返回下次要请求的页码（加载更多失败时退回一页） */
    public static int pageLost(Context context, XRecyclerView list, int pageNo) {
        list.refreshComplete();
        list.loadMoreComplete();
        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        // Example: a failed load of page 3 returns 2, so the next load-more asks for page 3 again;
        // a failed page 1 stays 1.
        return pageNo > 1 ? pageNo - 1 : pageNo;
    }
}
