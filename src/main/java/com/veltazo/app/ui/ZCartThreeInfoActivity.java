/*
 * Shows an order summary passed in through the intent and lets the user continue to payment or to
 * another screen once they tick the contract checkbox. initData reads the order object and the
 * contact list from the extras and fills the views through showView. showView also caches the
 * total, product name, number and id in fields, and initData then picks which bottom bar to show.
 * onClick later reads those cached fields to build the bundles for the next screens. It uses the
 * buy flag, which only the checkbox sets to true, to gate the two purchase buttons.
 */
package com.veltazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.veltazo.app.R;
import com.veltazo.app.adapter.GwOTLxrAdapter;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwThreeJson;
import com.veltazo.app.entity.WeixinPay;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZCartThreeInfoActivity extends ZActivity {

    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.jia_ge_tv)
    TextView jiaGeTv;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.bx_name_tv)
    TextView bxNameTv;
    @Bind(R.id.bx_content_tv)
    TextView bxContentTv;
    @Bind(R.id.bx_price_tv)
    TextView bxPriceTv;
    @Bind(R.id.add_lxr_tv)
    TextView addLxrTv;
    @Bind(R.id.contact_list_view)
    MyListView contactListView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.blow_ll)
    LinearLayout blow_ll;
    @Bind(R.id.check_bx)
    CheckBox checkBx;
    @Bind(R.id.buy_tv)
    TextView buyTv;
    @Bind(R.id.zc_tv)
    TextView zcTv;
    @Bind(R.id.cart_ll)
    LinearLayout cart_ll;
    @Bind(R.id.ttotal_tv)
    TextView ttotal_tv;

    private GwOTLxrAdapter gwLxrAdapter;
    /**
     * Filled in initData before the adapter is created, so the first render already shows the
     * passed contacts.
     */
    private List<CyContact> contactList = new ArrayList<>();
    /**
     * These four are set only in showView and read only in onClick; they stay empty strings if
     * showView never ran.
     */
    private String tPrice = "";
    private String tProductName = "";
    private String tNumber = "";
    private String tId = "";
    /**
     * The purchase gate stays false until the checkbox is ticked, and zc_tv and buy_tv refuse to
     * continue while it is false.
     */
    private boolean buy = false;

    @Override
    protected int getLayoutId() {
        // This layout must hold every id the binder looks up, because a missing one makes binding
        // throw.
        return R.layout.z_cart_one_info_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are required. getExtras returns null when the intent carries none, and
        // addAll fails on a null list, so callers must put "obj_info" and "contact_list".
        Bundle bundle = getIntent().getExtras();
        GwThreeJson gwThreeJson = (GwThreeJson) bundle.getSerializable("obj_info");
        contactList.addAll((List<CyContact>) bundle.getSerializable("contact_list"));
        titleTv.setText("信息");
        fabuTv.setVisibility(View.GONE);
        gwLxrAdapter = new GwOTLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        showView(gwThreeJson);
        // Any non-null "buy_st" string shows blow_ll and resets the gate; when the key is absent
        // only cart_ll is made visible.
        if (bundle.getString("buy_st") != null) {
            blow_ll.setVisibility(View.VISIBLE);
            buy = false;
        } else {
            cart_ll.setVisibility(View.VISIBLE);
        }
    }

    private void showView(GwThreeJson gwThreeJson) {
        // For a price of 200 this yields "￥:200/人".
        jiaGeTv.setText("￥:" + gwThreeJson.getPrcie() + "/人");
        // The insurance text changes only when a name is present; otherwise the insurance views
        // keep their layout defaults and bxContentTv stays visible.
        if (gwThreeJson.getInsurance_name() != null) {
            bxNameTv.setText("名称：" + gwThreeJson.getInsurance_name());
            bxContentTv.setVisibility(View.GONE);
            bxPriceTv.setText("价格：" + gwThreeJson.getInsurance_Price());
        }
        // The shown total and tPrice come from the same getter, so the amount displayed equals the
        // amount later sent as ZC_PRICE or zf_price.
        ttotal_tv.setText(gwThreeJson.getPaytotal());
        tPrice = gwThreeJson.getPaytotal();
        tProductName = gwThreeJson.getHotle_name();
        tNumber = gwThreeJson.getNumbers();
        phoneTv.setText(gwThreeJson.getTel());
        nameTv.setText(gwThreeJson.getName());
        tId = gwThreeJson.getHotle_ID();
        dateTv.setText("入住时间："+gwThreeJson.getDates()+"   天数："+gwThreeJson.getDates_count());
    }


    @Override
    @OnClick({R.id.back_view, R.id.zc_tv, R.id.fkxy_tv, R.id.buy_tv, R.id.check_bx, R.id.add_cart_tv})
    public void onClick(View view) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        // One handler serves all six bound ids. A fresh bundle is made on each click, so nothing
        // carries over between clicks.
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fkxy_tv:
                // tNumber becomes the id parameter of the page address, which ggpage receives
                // under the "url" extra.
                String url = "http://www.travel-app.example/he/Index?id=" + tNumber;
                intent = new Intent(ZCartThreeInfoActivity.this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.check_bx:
                // Mirrors the checkbox into buy: ticking sets it true and unticking sets it false,
                // so the gate follows the latest tap.
                if (checkBx.isChecked()) {
                    buy = true;
                } else {
                    buy = false;
                }
                break;
            case R.id.zc_tv:
                // Without the tick a toast is shown and break leaves the switch, so no activity
                // starts.
                if (!buy) {
                    Toast.makeText(this, "请阅读并接受旅游合同", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Passes the cached fields under the ZC_ keys, with tNumber sent as lowercase
                // zc_numbers.
                bundle.putString("LINE_TITLE", "酒店");
                bundle.putString("ZC_ID", tId);
                bundle.putString("ZC_NAME", tProductName);
                bundle.putString("ZC_PRICE", tPrice);
                bundle.putString("zc_numbers", tNumber);
                $startActivity(LosRecaudarActivity.class, bundle);
                break;
            case R.id.buy_tv:
                if (!buy) {
                    Toast.makeText(this, "请阅读并接受旅游合同", Toast.LENGTH_SHORT).show();
                    break;
                }
                bundle.putString("zf_price", tPrice);
                bundle.putString("zf_productname", tProductName);
                bundle.putString("zf_number", tNumber);
                // Payment receives a one-element WeixinPay list that holds only the order number;
                // the cast relies on ArrayList being Serializable.
                List<WeixinPay> weixinPays = new ArrayList<>();
                WeixinPay weixinPay = new WeixinPay();
                weixinPay.setNumbers(tNumber);
                weixinPays.add(weixinPay);
                bundle.putSerializable("zf_list", (Serializable) weixinPays);
                $startActivity(TPayActivity.class, bundle);
                break;
            case R.id.add_cart_tv:
                // Closes the screen after the toast without starting another activity or returning
                // data.
                $toast("操作成功");
                this.finish();
                break;
        }
    }


}
