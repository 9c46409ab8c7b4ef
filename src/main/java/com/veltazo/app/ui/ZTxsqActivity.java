/*
 * Screen that takes an amount in je_et and posts it, with the signed-in user's mobile, to the
 * server's me/txsq method. Taps on fabuTv go through onClick to isFb, which rejects a blank amount
 * and otherwise calls getFbData. getFbData shows a loading dialog and sends the request. If the
 * reply's status is "1", it closes the screen.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 提现申请
 */

public class ZTxsqActivity extends ZActivity {


    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.je_et)
    EditText je_et;

    @Override
    protected int getLayoutId() {
        return R.layout.z_txsq_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // fabuTv acts as this screen's submit button, so it is made visible and given this
        // screen's label.
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("立刻申请");
        titleTv.setText("提现申请");


    }

    public void getFbData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        // Both values go into one JSON string under the single "params" form field, next to module
        // and method, which select the server handler.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("Prices", je_et.getText().toString().trim());
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.service-host.example/ashx/entry.ashx")
                .params("module", "me")
                .params("method", "txsq")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    // The reply's msg is toasted whatever the status. Only status "1" finishes the
                    // activity; on any other status the user stays on the screen.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        StatuEntity statuEntity = gson.fromJson(s, StatuEntity.class);
                        if (statuEntity != null) {
                            $toast(statuEntity.getMsg());
                            if (statuEntity.getStatus().equals("1")) {
                                $finish();
                            }
                        }
                    }

                    // onAfter runs after success or error, so the loading dialog is dismissed in
                    // both cases.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back_view, R.id.fabu_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                isFb();
                break;
        }
    }

    private void isFb() {
        // Whitespace-only input trims to "" and is rejected: "  " shows the prompt and sends
        // nothing. No numeric format is checked here.
        if (je_et.getText().toString().trim().equals("") || je_et.getText().toString().trim() == null) {
            $toast("请输入提现金额");
            return;
        } else {
            getFbData();
        }
    }
}
