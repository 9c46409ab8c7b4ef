/*
 * Form for starting a crowdfunding campaign on an existing order. initData copies the order's
 * type, product id, name and number from the extras and shows them with the price. The send button
 * runs getSave, which checks the three inputs. It then posts them, with the order fields, the
 * user's mobile and the city, to the "zc" module's add method behind a loading dialog. A reply
 * with status "1" closes the form.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 发起众筹: 为订单 zc_numbers 众筹，填写标题、份数、回报
 */
public class LosRecaudarActivity extends ZActivity {

    private EditText titelEt;
    private EditText fengEt;
    private EditText huibaoEt;
    /**
     * These default to empty strings, but initData overwrites them with the extras, which are null
     * when a key is missing.
     */
    private String typeName = "";
    private String zcId = "";
    private String zcName = "";
    private String zcNumbers = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_los_recaudar_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must use these literal keys. ZC_PRICE is only displayed and is not sent.
        Bundle bundle = getIntent().getExtras();
        typeName = bundle.getString("LINE_TITLE");
        zcId = bundle.getString("ZC_ID");
        zcName = bundle.getString("ZC_NAME");
        zcNumbers = bundle.getString("zc_numbers");
        ((TextView) findViewById(R.id.title_tv)).setText("发起众筹");
        ((TextView) findViewById(R.id.name_tv)).setText(zcName);
        ((TextView) findViewById(R.id.type_tv)).setText("类型：" + typeName + "  订单号：" + zcNumbers);
        ((TextView) findViewById(R.id.price_tv)).setText("众筹金额：￥" + bundle.getString("ZC_PRICE"));
        titelEt = (EditText) findViewById(R.id.titel_et);
        fengEt = (EditText) findViewById(R.id.feng_et);
        huibaoEt = (EditText) findViewById(R.id.huibao_et);
        findViewById(R.id.back_view).setOnClickListener(this);
        findViewById(R.id.send_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.send_tv://发起众筹
                getSave();
                break;
        }
    }

    public void getSave() {
        // Checks run in the order title, shares, reward; the first empty one shows its prompt and
        // nothing is sent. Whitespace-only input counts as empty because of trim.
        if (titelEt.getText().toString().trim().equals("")) {
            $toast("请输入众筹标题");
        } else if (fengEt.getText().toString().trim().equals("")) {
            $toast("请输入众筹份数");
        } else if (huibaoEt.getText().toString().trim().equals("")) {
            $toast("请输入回报内容");
        } else {
            final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
            dialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", MyApp.getInstance().getUserName());
            map.put("Numbers", zcNumbers);
            map.put("Typename", typeName);
            map.put("ProductID", zcId);
            map.put("ProductName", zcName);
            map.put("Titel", titelEt.getText().toString().trim());
            // The share count is sent as the entered text; it is not checked to be a number here.
            map.put("Feng", fengEt.getText().toString().trim());
            map.put("Huibao", huibaoEt.getText().toString().trim());
            // The city is read from shared config at send time, defaulting to the empty string.
            map.put("city", new SharedConfig(this).GetConfig().getString("CityName", ""));
            JSONObject jsonObject = new JSONObject(map);
            OkGo.post("http://www.travel-shop.example/ashx/entry.ashx")
                    .params("module", "zc")
                    .params("method", "add")
                    .params("params", jsonObject.toString())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                            // A null entity, as from an empty reply, shows nothing. Otherwise the
                            // message is toasted and status "1" closes the form.
                            if (statuEntity != null) {
                                $toast(statuEntity.getMsg());
                                if (statuEntity.getStatus().equals("1")) {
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
    }
}
