/*
 * Shows one order's details from the Serializable extras it is launched with, then hands the order
 * to a payment or second checkout screen. initData reads the extras, shows blow_ll or cart_ll
 * depending on whether "buy_st" is present, sets up the contact list, and calls showView. showView
 * fills the text views and caches total, product name, number and id in the t fields. onClick
 * forwards those cached values, so it depends on showView having run, and the checkbox sets the
 * buy flag that gates both purchase actions.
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
import com.veltazo.app.entity.GwOneJson;
import com.veltazo.app.entity.WeixinPay;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZCartOneInfoActivity extends ZActivity {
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
    private GwOTLxrAdapter gwLxrAdapter;
    /**
     * Filled from the "contact_list" extra in initData and then passed to GwOTLxrAdapter for
     * contactListView.
     */
    private List<CyContact> contactList = new ArrayList<>();
    @Bind(R.id.cart_ll)
    LinearLayout cart_ll;
    @Bind(R.id.ttotal_tv)
    TextView ttotal_tv;
    /**
     * These four start empty and are set by showView. onClick copies them into the bundles for
     * TPayActivity, LosRecaudarActivity and the contract page.
     */
    private String tPrice = "";
    private String tProductName = "";
    private String tNumber = "";
    private String tId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_one_info_view;
    }


    @Override
    protected void initData() {
        super.initData();
        // Precondition: the launching intent must carry extras with "obj_info" and "contact_list".
        // getExtras returns null when there are none, and ArrayList.addAll throws
        // NullPointerException on a null list.
        Bundle bundle = this.getIntent().getExtras();
        GwOneJson gwOneJson = (GwOneJson) bundle.getSerializable("obj_info");
        contactList.addAll((List<CyContact>) bundle.getSerializable("contact_list"));
        // Only the presence of "buy_st" matters, not its value. The flag is reset so the checkbox
        // must be ticked again on this screen.
        if (bundle.getString("buy_st") != null) {
            blow_ll.setVisibility(View.VISIBLE);
            buy = false;
        } else {
            cart_ll.setVisibility(View.VISIBLE);
        }
        this.titleTv.setText("信息");
        fabuTv.setVisibility(View.GONE);
        gwLxrAdapter = new GwOTLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        showView(gwOneJson);
    }

    private void showView(GwOneJson gwOneJson) {
        // Example: a price of 299 is shown as "￥:299/人".
        jiaGeTv.setText("￥:" + gwOneJson.getPrcie() + "/人");
        // The insurance views change only when a name is present. Otherwise they keep the layout's
        // own text, and bxContentTv stays visible.
        if (gwOneJson.getInsurance_name() != null) {
            bxNameTv.setText("名称：" + gwOneJson.getInsurance_name());
            bxContentTv.setVisibility(View.GONE);
            bxPriceTv.setText("价格：" + gwOneJson.getInsurance_Price());
        }
        dateTv.setText("出行时间：" + gwOneJson.getDates());
        ttotal_tv.setText(gwOneJson.getPaytotal());
        phoneTv.setText(gwOneJson.getTel());
        nameTv.setText(gwOneJson.getName());
        // The same paytotal string shown in ttotal_tv becomes the amount sent to both checkout
        // screens.
        tPrice = gwOneJson.getPaytotal();
        tProductName = gwOneJson.getL_Name();
        tNumber = gwOneJson.getNumbers();
        tId = gwOneJson.getL_ID();
    }

    /**
     * Purchase gate, false by default. It is changed only in initData and by the check_bx click.
     */
    private boolean buy = false;

    @Override
    @OnClick({R.id.back_view, R.id.add_cart_tv, R.id.check_bx, R.id.buy_tv, R.id.zc_tv, R.id.fkxy_tv})
    public void onClick(View v) {
        // The bundle is created for every click but filled only by the buy_tv and zc_tv cases.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back_view:
                this.$finish();
                break;
            case R.id.check_bx:
                // CheckBox toggles before its click listener runs, so isChecked already holds the
                // new state here.
                if (checkBx.isChecked()) {
                    buy = true;
                } else {
                    buy = false;
                }
                break;
            case R.id.fkxy_tv:
                // The contract page address ends in the order number, which is sent to ggpage
                // under the "url" key.
                String url = "http://www.travel-site.example/he/Index?id=" + tNumber;
                Intent intent = new Intent(this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.buy_tv:
                // Without the ticked checkbox a toast is shown and break leaves the switch, so no
                // screen is started.
                if (!buy) {
                    Toast.makeText(this, "请阅读并接受旅游合同", Toast.LENGTH_SHORT).show();
                    break;
                }
                bundle.putString("zf_price", tPrice);
                bundle.putString("zf_productname", tProductName);
                bundle.putString("zf_number", tNumber);
                // The payment screen gets a one-item list whose WeixinPay carries only the order
                // number. The cast is needed because putSerializable takes Serializable, and
                // ArrayList implements it.
                List<WeixinPay> weixinPays = new ArrayList<WeixinPay>();
                WeixinPay weixinPay = new WeixinPay();
                weixinPay.setNumbers(tNumber);
                weixinPays.add(weixinPay);
                bundle.putSerializable("zf_list", (Serializable) weixinPays);
                $startActivity(TPayActivity.class, bundle);
                break;
            case R.id.zc_tv:
                if (!buy) {
                    Toast.makeText(this, "请阅读并接受旅游合同", Toast.LENGTH_SHORT).show();
                    break;
                }
                // This screen uses different keys from the payment path: uppercase ZC_ names plus
                // lowercase "zc_numbers".
                bundle.putString("LINE_TITLE", "线路");
                bundle.putString("ZC_ID", tId);
                bundle.putString("ZC_NAME", tProductName);
                bundle.putString("ZC_PRICE", tPrice);
                bundle.putString("zc_numbers", tNumber);
                $startActivity(LosRecaudarActivity.class,bundle);
                break;
            case R.id.add_cart_tv:
                // This only shows a toast and closes the screen. It passes no data back and starts
                // no request.
                $toast("操作成功");
                this.finish();
                break;
        }
    }
}
