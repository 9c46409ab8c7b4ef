/*
 * Shows a payment screen for the orders passed in the launching intent and hands a server-built
 * prepaid order to the WeChat SDK. initData copies the "zf_list" extra into payList, joins the
 * order numbers for display, and fills the product, price and status texts. When pay is clicked,
 * getPay posts payList to the server, turns the returned data object into a PayReq and sends it to
 * WeChat. The status line is shared by initData and the network callback and reports each outcome,
 * and the loading dialog is closed in onAfter. initData must run before getPay, because payList
 * and stateTv are only set there.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltazo.app.R;
import com.veltazo.app.entity.SubProduct;
import com.veltazo.app.entity.WeixinPay;
import com.veltazo.app.entity.WeixinPayData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 支付: 金额 zf_price、产品 zf_productname、订单 zf_list，微信支付
 */
public class TPayActivity extends ZActivity {

    /**
     * Status line, set to unpaid in initData and rewritten by the pay callback for each outcome.
     */
    private TextView stateTv;
    /**
     * Orders to pay, filled once from the "zf_list" extra; the whole list goes into a single pay
     * request.
     */
    private List<WeixinPay> payList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.z_tpay_view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Requires the "zf_list" extra to hold a serialized List<WeixinPay>; the unchecked cast is
        // only tested when elements are read.
        payList.addAll((List<WeixinPay>) bundle.getSerializable("zf_list"));
        // Joined order numbers: items "A1" and "B2" give "A1,B2", and a comma is added only once
        // numbers is non-empty.
        String numbers = "";
        for (WeixinPay item : payList) {
            numbers += (numbers.equals("") ? "" : ",") + item.getNumbers();
        }
        ((TextView) findViewById(R.id.title_tv)).setText("支付");
        // The product line is replaced only when the extra exists, otherwise the layout text
        // stays.
        if (bundle.getString("zf_productname") != null) {
            ((TextView) findViewById(R.id.product_tv)).setText(SubProduct.Sub(bundle.getString("zf_productname")));
        }
        ((TextView) findViewById(R.id.price_tv)).setText("支付金额：￥" + bundle.getString("zf_price"));
        ((TextView) findViewById(R.id.number_tv)).setText("订单号：" + numbers);
        stateTv = (TextView) findViewById(R.id.state_tv);
        stateTv.setText("订单未支付");
        // Both clicks are routed to onClick, since ZActivity is the click listener.
        findViewById(R.id.back_view).setOnClickListener(this);
        findViewById(R.id.pay_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.pay_tv://微信支付
                getPay();
                break;
        }
    }

    /**
     * 向服务器获取预支付订单，交给微信
     */
    public void getPay() {
        // Shown before the request and dismissed in onAfter, which runs after both success and
        // error.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        WeixinPayData weixinPayData = new WeixinPayData();
        // The whole order list becomes out_trade_no and is serialized by Gson in the params field
        // below.
        weixinPayData.setOut_trade_no(payList);
        // Posts the module, method and params form fields; the tag ties the request to this
        // activity so it can be cancelled by tag.
        OkGo.post("http://www.travel-shop.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "pay")
                .params("params", new Gson().toJson(weixinPayData))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any status other than "1" counts as failure, including a missing one
                            // (optString gives ""), and the server message is shown as a toast and
                            // in the status line.
                            if (!jsonObject.optString("status").equals("1")) {
                                $toast(jsonObject.optString("msg"));
                                stateTv.setText("订单未支付：" + jsonObject.optString("msg"));
                                return;
                            }
                            // getJSONObject and getString throw when a key is missing, and the
                            // catch below then resets the status text.
                            JSONObject data = jsonObject.getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = data.getString("appid");
                            req.partnerId = data.getString("partnerid");
                            req.prepayId = data.getString("prepayid");
                            req.packageValue = data.getString("package");
                            req.nonceStr = data.getString("noncestr");
                            req.timeStamp = data.getString("timestamp");
                            req.sign = data.getString("sign");
                            IWXAPI api = WXAPIFactory.createWXAPI(TPayActivity.this, null);
                            // The app id comes from the server response and is registered before
                            // the request is sent.
                            api.registerApp(req.appId);
                            // 未安装微信时无法支付，订单保持未支付
                            if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                                $toast("未安装微信，无法支付");
                                stateTv.setText("未安装微信，订单未支付");
                            } else {
                                // Only the hand-off to WeChat is reported here; the payment result
                                // is not handled in this class.
                                stateTv.setText("正在微信中支付…");
                            }
                        } catch (Exception e) {
                            // A malformed response shows no toast and leaves the order marked
                            // unpaid.
                            stateTv.setText("订单未支付");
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
