/*
 * Takes one booking for a line. At start it reads the line id and price type from the intent
 * extras, requests the line and insurance details from the server and fills the screen. The
 * traveller list in contactList is shown through gwLxrAdapter and grows through two sub-activities
 * whose results arrive in onActivityResult. The next buttons call getSave, which checks the
 * inputs, computes the totals and posts a GwOneJson order; on status "1" it opens
 * ZCartOneInfoActivity with the order and the travellers. lineName, linePrice, bxName, bxPrice and
 * bxId are set only in showView, so getSave and the bxtk_tv case depend on the first response
 * having arrived.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.GwLxrAdapter;
import com.veltazo.app.adapter.ZBuyOneGridAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwOneJson;
import com.veltazo.app.entity.NumberData;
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

public class ZBuyOneActivity extends ZActivity {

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
    @Bind(R.id.jia_title_tv)
    TextView jia_title_tv;
    /**
     * Sent as "ID" in the detail request and as L_ID in the order.
     */
    public String lineType = "";
    /**
     * Holds the last parsed detail response and stays null until getJDate succeeds.
     */
    private CartOneTwoThreeData cartOneTwoThreeData = null;
    /**
     * The same list instance is shown by gwLxrAdapter and passed to both sub-activities and the
     * info screen, so it must be changed in place followed by notifyDataSetChanged.
     */
    private List<CyContact> contactList = new ArrayList<>();
    /**
     * Passed to the date grid adapter; getSave refuses to submit while it is empty.
     */
    public String choiceDate = "";
    private String lineName = "";
    private String linePrice = "";
    private String bxName = "";
    /**
     * Per-person insurance price parsed from the server's text, then multiplied by the traveller
     * count in getSave.
     */
    private double bxPrice = 0.0d;
    private String bxId = "";
    private String price_type_ID = "";
    private String price_type_name = "";
    private GwLxrAdapter gwLxrAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_one_view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        this.lineType = extras.getString("LINE_TYPE_ID");
        this.price_type_ID = extras.getString("price_type_ID");
        this.price_type_name = extras.getString("price_type_name");
        titleTv.setText("信息");
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("下一步");
        // The adapter wraps contactList itself, not a copy, which is why later edits show up after
        // notifyDataSetChanged.
        gwLxrAdapter = new GwLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        initRcyData();
    }

    private void initRcyData() {

        getJDate();
    }

    public void getJDate() {
        // The dialog is dismissed in onAfter, which runs after both success and failure, so it
        // cannot stay open.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ID", lineType);
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("priceid", price_type_ID);
        // The map is turned into one JSON string and sent as the "params" form field, next to the
        // module and method fields.
        JSONObject jsonObject = new JSONObject(map);

        OkGo.post("http://www.travel-shop.example/ashx/entry.ashx")
                .params("module", "xlgwc")
                .params("method", "one_two_three")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson returns null for an empty body, and the check skips showView in
                        // that case.
                        cartOneTwoThreeData = new Gson().fromJson(s, CartOneTwoThreeData.class);
                        if (cartOneTwoThreeData != null) {
                            showView();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    private void showView() {
        // Assumes the response has data with both a model and a temporary insurance entry.
        jia_title_tv.setText(cartOneTwoThreeData.getData().getModel().getName());
        jiaGeTv.setText("￥:" + cartOneTwoThreeData.getData().getModel().getPrice() + "/人");
        bxNameTv.setText("名称：" + cartOneTwoThreeData.getData().getTempInsurance().getTitle());
        bxContentTv.setText("内容：" + cartOneTwoThreeData.getData().getTempInsurance().getExp());
        bxPriceTv.setText("价格：" + cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        bxId = cartOneTwoThreeData.getData().getTempInsurance().getID();
        lineName = cartOneTwoThreeData.getData().getModel().getName();
        linePrice = cartOneTwoThreeData.getData().getModel().getPrice();
        bxName = cartOneTwoThreeData.getData().getTempInsurance().getTitle();
        // The price arrives as text; for example "20" becomes 20.0, while text that is not a
        // number makes Double.valueOf throw.
        bxPrice = Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        // The grid gets the line's date list together with the current choiceDate.
        gridView.setAdapter(new ZBuyOneGridAdapter(this, cartOneTwoThreeData.getData().getModel().getDates(), choiceDate));
        // The phone field is prefilled with the same user name that is sent as "mobile".
        phoneTv.setText(MyApp.getInstance().getUserName());
    }

    @Override
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.next_tv, R.id.bxtk_tv, R.id.add_cylxr_tv, R.id.add_lxr_tv})
    public void onClick(View view) {
        // A single intent variable is reused by the cases that open another activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_view://返回
                $finish();
                break;
            case R.id.next_tv://下一步
            // Both next_tv and fabu_tv submit the order through getSave.
            case R.id.fabu_tv://下一步
                getSave();
                break;
            case R.id.add_lxr_tv://添加出游人
                // The request code selects the single-contact branch in onActivityResult.
                startActivityForResult(new Intent(this, ZAddCylxrActivity.class), Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.add_cylxr_tv://添加出游人
                Bundle bundle = new Bundle();
                // The current list is handed over so the picker starts from it; its result is
                // handled by the ACTIVITY_JUMP_REQUEST_CODE_T branch.
                bundle.putSerializable("cont_list", (Serializable) contactList);
                intent = new Intent(ZBuyOneActivity.this, GwLxrListActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
                break;
            case R.id.bxtk_tv://服务保险
                // bxId is empty until showView has run.
                String url = "http://www.travel-shop.example/baoxian/Index?id=" + bxId;
                intent = new Intent(this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }

    public void getSave() {
        long sysTime = System.currentTimeMillis();
        Date date = new Date(sysTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as year-month-day, used as the order's AddDate.
        final String nowDate = formatter.format(date);

        // The checks run in order, and the first one that fails shows its toast while nothing is
        // sent.
        if (choiceDate.equals("") || choiceDate == null) {
            $toast("请选择出行时间~");
        } else if (nameTv.getText().toString().trim() == null || nameTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人姓名~");
        } else if (phoneTv.getText().toString().trim() == null || phoneTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人电话~");
        } else if (contactList.size() == 0) {
            $toast("请选择出行人~");
        } else {
            final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
            dialog.show();
            final GwOneJson gwOneJson = new GwOneJson();
            // ID and Numbers start as "1", and Numbers is later replaced by the server's value.
            gwOneJson.setID("1");
            gwOneJson.setUsermobile(MyApp.getInstance().getUserName());
            gwOneJson.setL_ID(lineType);
            gwOneJson.setNumbers("1");
            gwOneJson.setDates(choiceDate);
            gwOneJson.setL_Name(lineName);
            gwOneJson.setManCount("" + contactList.size());
            gwOneJson.setPrcie(linePrice);
            gwOneJson.setAddDate(nowDate);
            // Travellers times line price; for example, 3 travellers at "120" give "360.0",
            // because the text comes from a double.
            gwOneJson.setPayCount("" + (contactList.size() * Double.valueOf(linePrice)));
            double insurance_Price = 0.0d;
            if (bxXzBox.isChecked()) {
                // Per-person insurance times travellers; for example, 3 × 20.0 = 60.0.
                insurance_Price = bxPrice * contactList.size();
                gwOneJson.setIstrue_Insurance("1");
                gwOneJson.setInsurance_name(bxName);
                gwOneJson.setInsurance_count("" + bxPrice);
                gwOneJson.setInsurance_Price("" + insurance_Price);
            } else {
                gwOneJson.setIstrue_Insurance("0");
            }

            // With the numbers above, 360.0 + 60.0 gives a total of 420.0; if the box is
            // unchecked, insurance_Price stays 0 and the total is 360.0.
            double paytotal = (contactList.size() * Double.valueOf(linePrice)) + insurance_Price;
            gwOneJson.setPaytotal("" + paytotal);
            if (contactList.size() > 0) {
                // The travellers are embedded as a JSON string inside the order object.
                String lxr_str = new Gson().toJson(contactList);
                gwOneJson.setTravel_information(lxr_str);
            }
            gwOneJson.setName(nameTv.getText().toString().trim());
            gwOneJson.setTel(phoneTv.getText().toString().trim());
            gwOneJson.setPrice_type_ID(price_type_ID);
            gwOneJson.setPrice_type_name(price_type_name);

            // The whole order is serialized and sent as the "params" field with method "add1".
            String json = new Gson().toJson(gwOneJson);
            OkGo.post("http://www.travel-shop.example/ashx/entry.ashx")
                    .params("module", "xlgwc")
                    .params("method", "add1")
                    .params("params", json)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            NumberData statuEntity = new Gson().fromJson(s, NumberData.class);
                            if (statuEntity != null) {
                                // The server's message is shown whatever the status is, but only
                                // status "1" moves on.
                                $toast(statuEntity.getMsg());
                                if (statuEntity.getStatus().equals("1")) {
                                    // The number from the server's first data entry replaces the
                                    // placeholder "1" before the order is passed on.
                                    gwOneJson.setNumbers(statuEntity.getData().get(0).getNumbers());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("buy_st", "1");
                                    bundle.putSerializable("obj_info", gwOneJson);
                                    bundle.putSerializable("contact_list", (Serializable) contactList);
                                    $startActivity(ZCartOneInfoActivity.class, bundle);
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


    /**
     * The last list received under "change04" from the list picker.
     */
    List<CyContact> choiceLists;
    /**
     * Kept from the last result and only printed.
     */
    String change03 = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When data is null, getStringExtra throws and the catch leaves contactList unchanged.
        try {
            String change01 = data.getStringExtra("change01");
            String change02 = data.getStringExtra("change02");
            change03 = data.getStringExtra("change03");

            switch (requestCode) {
                default:
                    break;
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_O: {//添加出游人
                    // A single traveller is built from change01 as the name and change02 as the
                    // card, then appended.
                    CyContact cy = new CyContact();
                    cy.setName(change01);
                    cy.setTyCard(change02);
                    contactList.add(cy);
                    gwLxrAdapter.notifyDataSetChanged();
                    break;
                }
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_T://添加出游人
                    if (change01 == null || change01.equals("")) {
                    } else {
                        // Names and cards are comma-separated and paired by index; for example,
                        // "A,B" with "1,2" gives two travellers.
                        String names[] = change01.split(",");
                        String cards[] = change02.split(",");
                        for (int i = 0; i < names.length; i++) {
                            CyContact cy = new CyContact();
                            cy.setName(names[i]);
                            cy.setTyCard(cards[i]);
                            contactList.add(cy);
                        }
                        System.out.println("=========" + change03);
                        Bundle bundle = data.getExtras();
                        choiceLists = (List<CyContact>) bundle.getSerializable("change04");
                        // The list is then cleared and refilled from change04, so what remains is
                        // exactly that list, not the entries appended in the loop.
                        contactList.clear();
                        contactList.addAll(choiceLists);
                        gwLxrAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes by adapter position, so the position must lie within contactList's current size.
     */
    public void remove(int position) {
        contactList.remove(position);
        gwLxrAdapter.notifyDataSetChanged();
    }
}
