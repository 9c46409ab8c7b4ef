/*
 * Shows a single item's order form and submits it as a cart entry. initData reads LINE_TYPE_ID,
 * price_type_ID and price_type_name from the intent and sets up the header and contact list, then
 * getJDate posts them with the user's mobile to the server. When the reply parses, showView fills
 * the labels and caches lineName, linePrice, bxId, bxName and bxPrice. onClick changes the count
 * in number_tv, opens contact screens whose results onActivityResult merges into contactList, or
 * calls getSave. getSave builds a GwTwoJson from the cached values and form fields, posts it, and
 * opens ZCartTwoInfoActivity when the status is "1".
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
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.GwLxrAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwTwoJson;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.widget.MyGridView;
import com.veltazo.app.widget.MyListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ZCartTwoActivity extends ZActivity {
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.jia_ge_tv)
    TextView jiaGeTv;
    @Bind(R.id.gridView)
    MyGridView gridView;
    @Bind(R.id.bx_name_tv)
    TextView bxNameTv;
    @Bind(R.id.bx_content_tv)
    TextView bxContentTv;
    @Bind(R.id.bx_price_tv)
    TextView bxPriceTv;
    @Bind(R.id.bx_xz_box)
    CheckBox bxXzBox;
    @Bind(R.id.add_lxr_tv)
    TextView addLxrTv;
    @Bind(R.id.add_cylxr_tv)
    TextView addCylxrTv;
    @Bind(R.id.contact_list_view)
    MyListView contactListView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    /**
     * Holds the LINE_TYPE_ID extra; it is sent as ID in getJDate and as Scenic_ID in getSave.
     */
    public String lineType = "";
    private String price_type_ID = "";
    private String price_type_name = "";
    /**
     * Stays null until a getJDate reply parses; showView is only called once it is non-null.
     */
    private CartOneTwoThreeData cartOneTwoThreeData = null;
    /**
     * The same list instance backs gwLxrAdapter, so changes must be followed by
     * notifyDataSetChanged. getSave serializes it into Travel_information.
     */
    private List<CyContact> contactList = new ArrayList<CyContact>();
    private GwLxrAdapter gwLxrAdapter;
    public String choiceDate = "";
    private String lineName = "";
    /**
     * Stays empty until showView runs; getSave refuses to submit while it is empty and parses it
     * as a double for the totals.
     */
    private String linePrice = "";
    private String bxName = "";
    private double bxPrice = 0.0;
    private String bxId = "";
    @Bind(R.id.jia_title_tv)
    TextView jia_title_tv;
    @Bind(R.id.number_ll)
    LinearLayout number_ll;
    @Bind(R.id.number_tv)
    TextView number_tv;
    /**
     * Refreshed from number_tv's text on each minus or plus click. getSave reads number_tv, not
     * this field.
     */
    private int number = 1;
    /**
     * Keeps the last change03 extra from onActivityResult; it is only printed there.
     */
    String change03 = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_one_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // getExtras returns null when the intent carries no extras, and getString on that would
        // throw, so callers must always supply this bundle.
        Bundle bundle = this.getIntent().getExtras();
        lineType = bundle.getString("LINE_TYPE_ID");
        price_type_ID = bundle.getString("price_type_ID");
        price_type_name = bundle.getString("price_type_name");
        titleTv.setText("信息");
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("下一步");
        // gridView and addCylxrTv are hidden here and number_ll is shown, so this screen offers
        // the count controls.
        gridView.setVisibility(View.GONE);
        gwLxrAdapter = new GwLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        addCylxrTv.setVisibility(View.GONE);
        number_ll.setVisibility(View.VISIBLE);
        initRcyData();
    }

    private void initRcyData() {
        getJDate();
    }

    /**
     * 异步消息处理
     */
    public void getJDate() {
        // The dialog is dismissed in onAfter, which OkGo calls after success or failure, so it
        // closes either way.
        final Dialog waitDialog = UIHelper.ShowDialog(ZCartTwoActivity.this, getString(R.string.loading));
        waitDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", lineType);
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("PriceID", price_type_ID);
        // The three values travel as one JSON string in the form field "params", next to module
        // and method.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.travel-shop.example/ashx/entry.ashx").params("module", "scenic")
                .params("method", "one_two_three1").params("params", jsonObject.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                cartOneTwoThreeData = new Gson().fromJson(s, CartOneTwoThreeData.class);
                if (cartOneTwoThreeData != null) {
                    showView();
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                waitDialog.dismiss();
            }
        });
    }

    private void showView() {
        jia_title_tv.setText(cartOneTwoThreeData.getData().getModel().getName());
        // The label adds a currency prefix and a per-person suffix, while linePrice keeps the raw
        // string for arithmetic.
        jiaGeTv.setText("￥:" + cartOneTwoThreeData.getData().getModel().getPrice() + "/人");
        bxNameTv.setText("名称：" + cartOneTwoThreeData.getData().getTempInsurance().getTitle());
        bxContentTv.setText("内容：" + cartOneTwoThreeData.getData().getTempInsurance().getExp());
        bxPriceTv.setText("价格：" + cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        bxId = cartOneTwoThreeData.getData().getTempInsurance().getID();
        lineName = cartOneTwoThreeData.getData().getModel().getName();
        linePrice = cartOneTwoThreeData.getData().getModel().getPrice();
        bxName = cartOneTwoThreeData.getData().getTempInsurance().getTitle();
        // Parses the price text; for example, "20" gives 20.0, which getSave multiplies by the
        // count.
        bxPrice = Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        // Prefills phoneTv with the same user value that getJDate sent as mobile.
        phoneTv.setText(MyApp.getInstance().getUserName());
    }

    @OnClick({R.id.back_view, R.id.bxtk_tv, R.id.fabu_tv, R.id.next_tv, R.id.jian_tv,
            R.id.jia_tv, R.id.add_cylxr_tv, R.id.add_lxr_tv})
    @Override
    public void onClick(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.bxtk_tv:
                String url = "http://www.travel-shop.example/baoxian/Index?id=" + bxId;
                intent = new Intent(ZCartTwoActivity.this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.fabu_tv:
            case R.id.next_tv:
                // fabu_tv and next_tv both submit the order.
                getSave();   // 下一步
                break;
            case R.id.jian_tv:
                // The count is read back from number_tv's text. Minus stops at 1, so "3" becomes 2
                // and "1" stays 1, while plus has no upper limit.
                number = Integer.parseInt(number_tv.getText().toString().trim());
                if (number > 1) {
                    number -= 1;
                    number_tv.setText(number + "");
                }
                break;
            case R.id.jia_tv:
                number = Integer.parseInt(number_tv.getText().toString().trim());
                number += 1;
                number_tv.setText(number + "");
                break;
            case R.id.add_lxr_tv:
                // The result comes back in onActivityResult under request code O, with a name in
                // change01 and a card value in change02.
                startActivityForResult(new Intent(this, ZAddCylxrActivity.class), Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.add_cylxr_tv:
                bundle = new Bundle();
                // Hands the current contacts to GwLxrListActivity; the cast relies on contactList
                // being an ArrayList.
                bundle.putSerializable("cont_list", (Serializable) contactList);
                intent = new Intent(this, GwLxrListActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
                break;
            default:
                break;
        }
    }

    public void getSave() {
        long longTime = System.currentTimeMillis();
        Date date = new Date(longTime);
        // nowDate is today in year-month-day form, sent as AddDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sdf.format(date); // 这个就是把时间戳经过处理得到期望格式的时间
        // Checks run in order: name, then phone, then linePrice. The first failure shows a toast
        // and returns before any dialog or request.
        if (nameTv.getText().toString().trim() == null || nameTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人姓名~");
            return;
        }
        if (phoneTv.getText().toString().trim() == null || phoneTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人电话~");
            return;
        }
        if (linePrice.equals("")) {
            $toast("数据出错~");
            return;
        }
        // 保存订单
        final Dialog waitDialog = UIHelper.ShowDialog(ZCartTwoActivity.this, getString(R.string.loading));
        waitDialog.show();
        final GwTwoJson gwTwoJson = new GwTwoJson();
        gwTwoJson.setMobile(MyApp.getInstance().getUserName());
        gwTwoJson.setScenic_ID(lineType);
        gwTwoJson.setScenic_name(lineName);
        gwTwoJson.setCounts(number_tv.getText().toString().trim());
        gwTwoJson.setPrcie(linePrice);
        gwTwoJson.setAddDate(nowDate);
        // PayCount is count times linePrice; for example, count "3" and price "50" give 150.0,
        // sent as "150.0".
        gwTwoJson.setPayCount((Double.valueOf(number_tv.getText().toString().trim()) * Double.valueOf(linePrice)) + "");
        gwTwoJson.setScenic_Price_ID(price_type_ID);
        double bxTotal = 0.0;
        // When checked, bxTotal is bxPrice times the count; for example, 20.0 × 3 = 60.0.
        // Insurance_count carries the per-person price and Insurance_Price the total.
        if (bxXzBox.isChecked()) {
            bxTotal = bxPrice * Double.valueOf(number_tv.getText().toString().trim());
            gwTwoJson.setIstrue_Insurance("1");
            gwTwoJson.setInsurance_name(bxName);
            gwTwoJson.setInsurance_count(bxPrice + "");
            gwTwoJson.setInsurance_Price(bxTotal + "");
        } else {
            gwTwoJson.setIstrue_Insurance("0");
        }
        // Paytotal adds bxTotal to the line total, so the example gives 210.0. With the box
        // unchecked it adds 0.0.
        double payTotal = Double.valueOf(number_tv.getText().toString().trim()) * Double.valueOf(linePrice) + bxTotal;
        gwTwoJson.setPaytotal(payTotal + "");
        // An empty contact list is sent as the literal "[]".
        if (contactList.size() > 0) {
            gwTwoJson.setTravel_information(new Gson().toJson(contactList));
        } else {
            gwTwoJson.setTravel_information("[]");
        }
        gwTwoJson.setTel(phoneTv.getText().toString().trim());
        gwTwoJson.setName(nameTv.getText().toString().trim());
        Gson gson = new Gson();
        // gwTwoJson is final so that the success callback can pass the same object that was posted
        // to the next screen.
        final String json = gson.toJson(gwTwoJson);
        OkGo.post("http://www.travel-shop.example/ashx/entry.ashx").params("module", "scenic")
                .params("method", "scenicgwcadd").params("params", json).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                if (statuEntity != null) {
                    $toast(statuEntity.getMsg());
                    // The server's message is shown whatever the status, but the screen only moves
                    // to ZCartTwoInfoActivity when the status is "1".
                    if (statuEntity.getStatus().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("obj_info", gwTwoJson);
                        bundle.putSerializable("contact_list", (Serializable) contactList);
                        $startActivity(ZCartTwoInfoActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                waitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception inside, including a null data intent, is swallowed, leaving contactList
        // unchanged.
        try {
            String change01 = data.getStringExtra("change01");//该字符串为返回的数据
            String change02 = data.getStringExtra("change02");//该字符串为返回的数据
            change03 = data.getStringExtra("change03");//该字符串为返回的数据
            switch (requestCode) {
                // Appends one contact built from change01 and change02.
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_O:
                    CyContact cy = new CyContact();
                    cy.setName(change01);
                    cy.setTyCard(change02);
                    contactList.add(cy);
                    gwLxrAdapter.notifyDataSetChanged();
                    break;
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_T:
                    // Nothing happens for this code unless change01 is non-empty.
                    if (change01 != null && !change01.equals("")) {
                        // ,分开
                        String name[] = change01.split(",");
                        String card[] = change02.split(",");
                        for (int i = 0; i < name.length; i++) {
                            CyContact cylInfo = new CyContact();
                            cylInfo.setName(name[i]);
                            cylInfo.setTyCard(card[i]);
                            contactList.add(cylInfo);
                        }
                        System.out.println("========="+change03);
                        // clear drops everything, including the entries the loop just added, so
                        // contactList ends up holding exactly the change04 list.
                        contactList.clear();
                        // change04 must be a serializable list of CyContact; the cast is
                        // unchecked.
                        contactList.addAll((List<CyContact>) data.getExtras().getSerializable("change04"));
                        gwLxrAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
        }

    }
}
