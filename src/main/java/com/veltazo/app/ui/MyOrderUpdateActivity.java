/*
 * Edits the phone number and price of one order. initData reads the Bundle built by
 * MyOrderActivity.toUpdateOrder and pre-fills the two fields. The save button calls updateOrder,
 * which rejects blank input and posts "modifyorder" with the edited values, the original order
 * number and the category. On status "1" the screen closes, and MyOrderActivity reloads in
 * onResume.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.entity.StatuEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MyOrderUpdateActivity extends ZActivity {
    @Bind(R.id.back_view)
    TextView backView;
    @Bind(R.id.team_order_tv)
    TextView teamOrderTv;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.price_et)
    EditText priceEt;
    @Bind(R.id.save_tv)
    TextView saveTv;
    /**
     * These fields hold the values received from toUpdateOrder. The order number and cid are sent
     * back unchanged, while phone and price only seed the editable fields.
     */
    private String cid = "";
    private String order_phone = "";
    private String order_price = "";
    private String order_number = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_order_up_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The screen must be started with extras carrying all four keys, because getExtras is used
        // without a check.
        Bundle bundle = getIntent().getExtras();
        order_phone = bundle.getString("order_phone");
        order_price = bundle.getString("order_price");
        cid = bundle.getString("order_type");
        order_number = bundle.getString("order_number");
        phoneEt.setText(order_phone);
        priceEt.setText(order_price);
    }

    public void updateOrder() {
        // Input is trimmed first, so a field holding only spaces counts as empty and the request
        // is not sent.
        if (phoneEt.getText().toString().trim().equals("") || phoneEt.getText().toString().trim() == null) {
            $toast("手机号不能为空");
            return;
        }
        if (priceEt.getText().toString().trim().equals("") || priceEt.getText().toString().trim() == null) {
            $toast("价格不能为空");
            return;
        }
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The mobile sent is the edited phone from the form, unlike delOrder, which sends the
        // logged-in user's mobile.
        params.put("mobile", phoneEt.getText().toString().trim());
        params.put("Numbers", order_number);
        params.put("PayCount", priceEt.getText().toString().trim());
        params.put("cid", cid);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "modifyorder")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        StatuEntity mEntity = new Gson().fromJson(result, StatuEntity.class);
                        if (mEntity != null) {
                            $toast(mEntity.getMsg());
                            // Only status "1" closes the screen. Any other status leaves the form
                            // open with the server message shown, so the user can correct it.
                            if (mEntity.getStatus().equals("1")) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Back closes the screen without saving, and save runs the validation and request in
     * updateOrder.
     */
    @Override
    @OnClick({R.id.back_view, R.id.save_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.save_tv:
                updateOrder();
                break;
            default:
                break;
        }
    }
}
