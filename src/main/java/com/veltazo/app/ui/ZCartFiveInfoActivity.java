/*
 * Shows an order summary for a list of payment items passed in by the previous screen, and lets
 * the user go on to payment once a checkbox is ticked. initData reads the list from the extras,
 * disables the buy button and calls getData. getData posts the list and the user's mobile number
 * as JSON and shows the returned message in nameTv. The shared weixinPays list feeds that request,
 * the payment screen and the page link built in onClick.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.FiveData;
import com.veltazo.app.entity.Fivedd;
import com.veltazo.app.entity.WeixinPay;
import com.veltazo.app.gg.ggpage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZCartFiveInfoActivity extends ZActivity {

    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.buy_tv)
    TextView buyTv;
    @Bind(R.id.blow_ll)
    LinearLayout blowLl;
    @Bind(R.id.check_bx)
    CheckBox checkBx;

    /**
     * Holds the items from the zf_list extra; it is filled once in initData and read by getData
     * and by the buy and fkxy branches of onClick.
     */
    List<WeixinPay> weixinPays = new ArrayList<WeixinPay>();

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_five_info_view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // The extra must be present and be a collection, or this line throws; the cast to
        // WeixinPay elements is unchecked, so a wrong element type only fails later, when an item
        // is used.
        weixinPays.addAll((Collection<? extends WeixinPay>) bundle.getSerializable("zf_list"));
        titleTv.setText("订单信息");
        // Buying is blocked until the checkbox is ticked; the check_bx branch of onClick turns it
        // on and off.
        buyTv.setEnabled(false);
        getData();
    }

    private void getData() {
        // The dialog is dismissed in onAfter, which runs once the request ends, whether it
        // succeeded or failed.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Gson gson = new Gson();
        FiveData fiveData = new FiveData();
        fiveData.setList(weixinPays);
        fiveData.setMobile(MyApp.getInstance().getUserName());
        String json = gson.toJson(fiveData);
        // Tagging the request with this activity lets it be found and cancelled by that tag.
        OkGo.post("http://app.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "porder")
                .params("params", json)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A parse failure or a missing data object lands in the catch and shows a
                        // toast instead of crashing; nameTv then keeps its earlier text.
                        try {
                            Gson gson = new Gson();
                            Fivedd fivedd = gson.fromJson(s, Fivedd.class);
                            nameTv.setText(fivedd.getData().getMsg());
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

    @Override
    @OnClick({R.id.back_view, R.id.buy_tv, R.id.check_bx, R.id.fkxy_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.buy_tv:
                Bundle bundle = new Bundle();
                // The payment screen gets a fixed price string and an empty number along with the
                // item list.
                bundle.putString("zf_price", "0.01");
                bundle.putString("zf_number", "");
                // The cast works because weixinPays is an ArrayList, which is Serializable.
                bundle.putSerializable("zf_list", (Serializable) weixinPays);
                $startActivity(TPayActivity.class, bundle);
                break;
            case R.id.check_bx:
                // The checkbox toggles before its click is handled, so isChecked gives the new
                // state and the buy button follows it.
                if (checkBx.isChecked()) {
                    buyTv.setEnabled(true);
                } else {
                    buyTv.setEnabled(false);
                }
                break;
            case R.id.fkxy_tv:
                String url = "";
                String numbers = "";
                // With one item the id is that item's number alone. Otherwise each number is put
                // in front with a comma after it, so items A then B give "B,A,", and an empty list
                // gives an empty id.
                if (weixinPays.size() == 1) {
                    url = "http://app.example/he/Index?id=" + weixinPays.get(0).getNumbers();
                } else {
                    for (WeixinPay item : weixinPays) {
                        numbers = item.getNumbers() + "," + numbers;
                    }
                    url = "http://app.example/he/Index?id=" + numbers;
                }
                // ggpage receives the built link in the url extra.
                Intent intent = new Intent(this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }
}
