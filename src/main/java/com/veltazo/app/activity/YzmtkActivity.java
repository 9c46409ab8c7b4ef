/*
 * Ticket code refund screen: takes an order passed as the serializable "bean" extra, lists each
 * code with its state, and on tk_tv posts every still-unverified code for refund. The list view's
 * ArrayAdapter holds the codes list itself, so showCodes refills that same list in place and then
 * notifies. After a successful refund the order's codes are marked refunded locally and redrawn,
 * with no reload from the server.
 */
package com.veltazo.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.OrderData;
import com.veltazo.app.ui.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码退款：列出门票订单的全部验证码，未验证的可申请退款
 */
public class YzmtkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Must be a non-null order with a code list; it is read in onCreate, and its items are changed
     * after a refund.
     */
    private OrderData.DataBean orderData;
    /**
     * Backing list of the adapter; only clear and add on it, never replace it, or the adapter
     * keeps showing the old list.
     */
    private List<String> codes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzmtk);
        orderData = (OrderData.DataBean) getIntent().getSerializableExtra("bean");
        findViewById(R.id.back_view).setOnClickListener(this);
        findViewById(R.id.tk_tv).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, codes);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        showCodes();
    }

    /**
     * Counts maps to a label: "1" verified, "2" refunded, anything else, including "0" or null,
     * unverified. Example: code "A12" with Counts "2" shows as "A12(已退款)".
     */
    private void showCodes() {
        codes.clear();
        for (OrderData.DataBean.Datas item : orderData.getCodeList()) {
            String state = "未验证";
            if ("1".equals(item.getCounts())) {
                state = "已验证";
            } else if ("2".equals(item.getCounts())) {
                state = "已退款";
            }
            codes.add(item.getCode() + "(" + state + ")");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tk_tv:
                refund();
                break;
        }
    }

    /**
     * 未验证的验证码申请退款
     */
    private void refund() {
        // Joins only codes whose Counts is exactly "0", comma separated: codes A (0), B (1), C (0)
        // give "A,C". An empty result means nothing to refund, and no request is sent.
        final StringBuilder sb = new StringBuilder();
        for (OrderData.DataBean.Datas item : orderData.getCodeList()) {
            if ("0".equals(item.getCounts())) {
                sb.append(sb.length() > 0 ? "," : "").append(item.getCode());
            }
        }
        if (sb.length() == 0) {
            Toast.makeText(this, "没有可退款的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("Numbers", orderData.getNumbers());
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("codes", sb.toString());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.tour-app.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "td")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            Toast.makeText(YzmtkActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            if ("1".equals(object.getString("status"))) {
                                // Every code still at "0" when the reply arrives is set to "2",
                                // matching the codes just sent, and then the rows are rebuilt.
                                for (OrderData.DataBean.Datas item : orderData.getCodeList()) {
                                    if ("0".equals(item.getCounts())) {
                                        item.setCounts("2");
                                    }
                                }
                                showCodes();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Dismisses the dialog after success or failure.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }
}
