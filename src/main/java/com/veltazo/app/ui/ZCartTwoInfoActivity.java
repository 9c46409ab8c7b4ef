/*
 * Shows one order's details and its contacts, then sends the user on to payment or to another
 * order flow. initData reads a serialized GwTwoJson and a contact list from the launching intent's
 * extras, fills the views through showView, and picks which bottom bar to show from whether a
 * buy_st string extra exists. showView also copies the total, product name, order number and id
 * into fields that onClick later forwards in bundles. The buy flag, flipped by the checkbox, gates
 * both the buy and zc actions.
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
import com.veltazo.app.entity.GwTwoJson;
import com.veltazo.app.entity.WeixinPay;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZCartTwoInfoActivity extends ZActivity {
    //=========================================================================
    // 界面
    //=========================================================================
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
    @Bind(R.id.sq_ll)
    LinearLayout sq_ll;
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
    //=========================================================================
    // 定义
    //=========================================================================
    private GwOTLxrAdapter gwLxrAdapter;
    /**
     * Filled once from the intent in initData and then handed to the list adapter; it starts empty
     * so addAll has a list to append to.
     */
    private List<CyContact> contactList = new ArrayList<>();
    /**
     * These four are copied from the order in showView and read only in onClick, which puts them
     * in the bundles for the next screen.
     */
    private String tPrice = "";
    private String tProductName = "";
    private String tNumber = "";
    private String tId = "";
    /**
     * Starts false, so buy and zc refuse with a toast until the checkbox has been ticked.
     */
    private boolean buy = false;
    //=========================================================================
    // 初始化
    //=========================================================================
    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_one_info_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The extras must hold obj_info and contact_list; both are cast straight to their types,
        // and the contacts are appended to contactList before the adapter is built on it.
        Bundle bundle = getIntent().getExtras();
        GwTwoJson gwTwoJson = (GwTwoJson) bundle.getSerializable("obj_info");
        contactList.addAll((List<CyContact>) bundle.getSerializable("contact_list"));
        titleTv.setText("信息");
        fabuTv.setVisibility(View.GONE);
        gwLxrAdapter = new GwOTLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        showView(gwTwoJson);
        dateTv.setVisibility(View.GONE);
        // Only the presence of buy_st matters, not its value: any string, even an empty one, shows
        // blow_ll, and a missing extra shows cart_ll instead. Neither branch hides the other bar.
        if (bundle.getString("buy_st") != null) {
            blow_ll.setVisibility(View.VISIBLE);
            buy = false;
        } else {
            cart_ll.setVisibility(View.VISIBLE);
        }
    }

    private void showView(GwTwoJson gwTwoJson) {
        // Formats the per-person price; for example, a price of 120 is shown as ￥:120/人.
        jiaGeTv.setText("￥:" + gwTwoJson.getPrcie() + "/人");
        // The insurance rows are filled only when the order carries an insurance name; otherwise
        // the name, content and price views keep what the layout gives them.
        if (gwTwoJson.getInsurance_name() != null) {
            bxNameTv.setText("名称：" + gwTwoJson.getInsurance_name());
            bxContentTv.setVisibility(View.GONE);
            bxPriceTv.setText("价格：" + gwTwoJson.getInsurance_Price());
        }
        ttotal_tv.setText(gwTwoJson.getPaytotal());
        phoneTv.setText(gwTwoJson.getTel());
        nameTv.setText(gwTwoJson.getName());
        // The same pay total shown in ttotal_tv becomes the price forwarded by both buy and zc.
        tPrice = gwTwoJson.getPaytotal();
        tProductName = gwTwoJson.getScenic_name();
        tNumber = gwTwoJson.getNumbers();
        tId = gwTwoJson.getScenic_ID();

    }

    //=========================================================================
    // 监听
    //=========================================================================
    @Override
    @OnClick({R.id.fkxy_tv, R.id.back_view, R.id.check_bx, R.id.buy_tv, R.id.zc_tv, R.id.add_cart_tv})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // One handler serves all six clicked ids, and each case fills the same fresh bundle.
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.check_bx:
                // The checkbox has already toggled when the click is reported, so isChecked gives
                // the new state and buy mirrors it.
                if (checkBx.isChecked()) {
                    buy = true;
                } else {
                    buy = false;
                }
                break;
            case R.id.buy_tv:
                // Without the accepted checkbox this returns before anything is put in the bundle
                // or any screen starts.
                if (!buy) {
                    Toast.makeText(this, "请阅读并接受旅游合同", Toast.LENGTH_SHORT).show();
                    return;
                }
                // TPayActivity receives the pay total, the product name and the order number under
                // the zf_ keys.
                bundle.putString("zf_price", tPrice);
                bundle.putString("zf_productname", tProductName);
                bundle.putString("zf_number", tNumber);
                // The pay screen gets a one-element list whose only filled field is the order number.
                // ArrayList is Serializable, so the cast holds.
                List<WeixinPay> weixinPays = new ArrayList<>();
                WeixinPay weixinPay = new WeixinPay();
                weixinPay.setNumbers(tNumber);
                weixinPays.add(weixinPay);
                bundle.putSerializable("zf_list", (Serializable) weixinPays);
                $startActivity(TPayActivity.class, bundle);
                break;
            case R.id.zc_tv:
                if (!buy) {
                    Toast.makeText(this, "请阅读并接受旅游合同", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This flow uses different keys than the pay screen: the scenic id and name go as
                // ZC_ID and ZC_NAME, and the order number goes as zc_numbers.
                bundle.putString("LINE_TITLE", "门票");
                bundle.putString("ZC_ID", tId);
                bundle.putString("ZC_NAME", tProductName);
                bundle.putString("ZC_PRICE", tPrice);
                bundle.putString("zc_numbers", tNumber);
                $startActivity(LosRecaudarActivity.class, bundle);
                break;
            case R.id.add_cart_tv:
                // Adding to the cart only confirms with a toast and closes the screen; it ignores
                // buy and sends no data.
                $toast("操作成功");
                finish();
                break;
            case R.id.fkxy_tv:
                // The agreement page address is built by appending the order number, so an empty
                // tNumber yields a query whose id has no value.
                String url = "http://www.travel-site.example/he/Index?id=" + tNumber;
                // ggpage is started with a plain Intent carrying the address under the url key,
                // unlike the other screens, which go through $startActivity with a bundle.
                Intent intent = new Intent(this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }
}
