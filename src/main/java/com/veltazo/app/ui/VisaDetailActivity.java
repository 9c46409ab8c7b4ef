/*
 * Loads one visa by the id passed in "LINE_TYPE_ID", shows its fields as one block of text, and
 * lets the user apply for it. initData reads the extras and views and calls getData. On status
 * "1", getData passes the first data row to showView, which stores it in visa. The apply button
 * only works once visa is set, because onClick builds the extras for VisaAddActivity from it.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.entity.VisaInfo;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 签证详情，可申请签证
 */
public class VisaDetailActivity extends ZActivity {
    private TextView titleTv, contentTv, priceTv;
    /**
     * Id and name from the launching extras; the name is shown as the title until the server data
     * arrives.
     */
    private String id = "";
    private String name = "";
    /**
     * Null until a successful load; onClick ignores apply while it is null.
     */
    private VisaInfo.DataBean visa;

    @Override
    protected int getLayoutId() {
        return R.layout.z_visa_detail_view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("LINE_TYPE_ID");
        name = bundle.getString("LINE_TITLE");
        titleTv = (TextView) findViewById(R.id.title_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        titleTv.setText(name);
        findViewById(R.id.back_view).setOnClickListener(this);
        findViewById(R.id.apply_tv).setOnClickListener(this);
        // Runs after the views are bound, because the callback writes into them.
        getData();
    }

    private void getData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id);
        // Request body, e.g. {"ID":"12"} for id "12".
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "visa")
                .params("method", "getmodel")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            VisaInfo visaInfo = new Gson().fromJson(s, VisaInfo.class);
                            // Only status "1" is shown, and only the first data item; an empty
                            // data list throws and ends in the catch's toast.
                            if (visaInfo != null && "1".equals(visaInfo.getStatus())) {
                                showView(visaInfo.getData().get(0));
                            } else if (visaInfo != null) {
                                // A null result (Gson gives null for an empty body) shows nothing.
                                $toast(visaInfo.getMsg());
                            }
                        } catch (Exception e) {
                            $toast("数据出错~");
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    private void showView(VisaInfo.DataBean item) {
        visa = item;
        // Replaces the title taken from the extras with the name from the server.
        titleTv.setText(item.getVisaName());
        priceTv.setText("￥ " + item.getPrice());
        // Each field goes on its own line, with blank lines separating the basics, the per-group
        // requirements and the notices.
        contentTv.setText("入境次数：" + item.getEntry()
                + "\n有效期：" + item.getValidity()
                + "\n是否面试：" + item.getIsInterview()
                + "\n最长停留：" + item.getMaxDay()
                + "\n受理范围：" + item.getAcceptArea()
                + "\n办理时长：" + item.getProcessTerm()
                + "\n\n在职人员：" + item.getJobRequire()
                + "\n退休人员：" + item.getRetiredRequire()
                + "\n自由职业：" + item.getFreeRequire()
                + "\n儿童：" + item.getChildRequire()
                + "\n学生：" + item.getStudentRequire()
                + "\n\n注意事项：" + item.getNotice()
                + "\n免责声明：" + item.getDisclaimer()
                + "\n温馨提示：" + item.getPrompt());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.apply_tv:
                // Apply does nothing until the visa has loaded.
                if (visa == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes id, name and price to VisaAddActivity under the "v_" keys.
                bundle.putString("v_id", visa.getID());
                bundle.putString("v_name", visa.getVisaName());
                bundle.putString("v_price", visa.getPrice());
                $startActivity(VisaAddActivity.class, bundle);
                break;
        }
    }
}
