/*
 * Runs the first step of a trip order: it loads the trip, its departure dates and an insurance
 * offer, collects travellers, and submits the order. initData reads the trip and price-type ids
 * from the launching intent, sets up the traveller adapter and calls getJDate. The success
 * callback of getJDate fills the screen through showView and stores the name, price and insurance
 * values that getSave reuses later. contactList is shared with the adapter and is filled in
 * onActivityResult from two child screens. getSave validates the input, posts the order, and on
 * status 1 opens ZCartOneInfoActivity with the order and the travellers.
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
import com.veltazo.app.adapter.ZcartOneGridAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwOneJson;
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

public class ZCartOneActivity extends ZActivity {

    @Bind(R.id.back_view)
    ImageView backView;//返回
    @Bind(R.id.title_tv)
    TextView titleTv;//标题
    @Bind(R.id.fabu_tv)
    TextView fabuTv;//发布
    @Bind(R.id.jia_ge_tv)
    TextView jiaGeTv;//价格
    @Bind(R.id.gridView)
    MyGridView gridView;//出发日期  GridView
    @Bind(R.id.bx_name_tv)
    TextView bxNameTv;//保险名称
    @Bind(R.id.bx_content_tv)
    TextView bxContentTv;//保险内容
    @Bind(R.id.bx_price_tv)
    TextView bxPriceTv;//保险价格
    @Bind(R.id.bx_xz_box)
    CheckBox bxXzBox;//保险选择
    @Bind(R.id.add_lxr_tv)
    TextView addLxrTv;//添加联系人
    @Bind(R.id.add_cylxr_tv)
    TextView addCylxrTv;//选择常用联系人
    @Bind(R.id.contact_list_view)
    MyListView contactListView;//联系人集合
    @Bind(R.id.name_tv)
    TextView nameTv;//联系人名称
    @Bind(R.id.phone_tv)
    TextView phoneTv;//联系人电话
    /**
     * Shows the trip name taken from the loaded model in showView.
     */
    @Bind(R.id.jia_title_tv)
    TextView jia_title_tv;

    /**
     * Trip id from the intent extra LINE_TYPE_ID; it is sent as ID when loading and as L_ID when
     * saving.
     */
    public String lineType = "";
    private GwLxrAdapter gwLxrAdapter;

    private CartOneTwoThreeData cartOneTwoThreeData = null;
    /**
     * This same list instance is handed to GwLxrAdapter, so it is changed in place and followed by
     * notifyDataSetChanged; replacing the reference would detach it from the adapter.
     */
    private List<CyContact> contactList = new ArrayList<>();
    /**
     * Passed into the date grid adapter in showView; getSave refuses to submit while it is empty.
     */
    public String choiceDate = "";//出发时间
    private String lineName = "";//行程名称
    private String linePrice = "";//行程价格
    private String bxName = "";//保险名称
    /**
     * Per-person insurance price parsed from the server's string; it is multiplied by the
     * traveller count when insurance is ticked.
     */
    private double bxPrice = 0.0;//保险价格
    private String price_type_ID = "";
    private String price_type_name = "";
    /**
     * Insurance id from the loaded data, appended as the id query value when the terms page is
     * opened.
     */
    private String bxId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_one_view;
    }

    @Override
    protected void initData() {
        super.initData();
        //行程ID
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras is dereferenced directly. A
        // missing key sets the field to null rather than keeping the empty default.
        lineType = bundle.getString("LINE_TYPE_ID");
        price_type_ID = bundle.getString("price_type_ID");
        price_type_name = bundle.getString("price_type_name");
        //===========================================================
        titleTv.setText("信息");//标题
        //===========================================================
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("下一步");
        //===========================================================
        //联系人适配器
        gwLxrAdapter = new GwLxrAdapter(this, contactList);
        // The adapter must be attached before any traveller is added, because onActivityResult
        // only notifies it.
        contactListView.setAdapter(gwLxrAdapter);
        //============================================================
        //数据
        initRcyData();
    }

    /**
     * 获取基本信息
     */
    private void initRcyData() {
        getJDate();
    }

    /**
     * 获取数据
     */
    public void getJDate() {
        final Dialog dialog = UIHelper.ShowDialog(ZCartOneActivity.this, getString(R.string.loading));
        // The dialog is closed in onAfter, which OkGo calls after both success and failure.
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", lineType);
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("priceid", price_type_ID);
        // The three values travel as one JSON string in the params field, alongside the module and
        // method form fields.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.app.example/ashx/entry.ashx")
                .params("module", "xlgwc")
                .params("method", "one_two_three")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        cartOneTwoThreeData = new Gson().fromJson(s, CartOneTwoThreeData.class);//信息
                        // Only a non-null parse reaches showView; otherwise the labels keep their
                        // layout text and linePrice stays empty.
                        if (cartOneTwoThreeData != null) {
                            showView();//展示信息
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 展示信息
     */
    private void showView() {
        // Runs in the success callback and assumes that getData, getModel and getTempInsurance are
        // all non-null.
        jia_title_tv.setText(cartOneTwoThreeData.getData().getModel().getName());
        jiaGeTv.setText("￥:" + cartOneTwoThreeData.getData().getModel().getPrice() + "/人");//行程价格
        bxId = cartOneTwoThreeData.getData().getTempInsurance().getID();//保险标识
        bxNameTv.setText("名称：" + cartOneTwoThreeData.getData().getTempInsurance().getTitle());//保险名称
        bxContentTv.setText("内容：" + cartOneTwoThreeData.getData().getTempInsurance().getExp());//保险内容
        bxPriceTv.setText("价格：" + cartOneTwoThreeData.getData().getTempInsurance().getPrices());//保险价格
        lineName = cartOneTwoThreeData.getData().getModel().getName();//行程名称
        linePrice = cartOneTwoThreeData.getData().getModel().getPrice();//行程价格
        bxName = cartOneTwoThreeData.getData().getTempInsurance().getTitle();//保险名称
        // Double.valueOf throws NumberFormatException if the insurance price string is not
        // numeric, which would stop showView after the labels above are already set.
        bxPrice = Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());//保险价格
        // The grid receives the model's date list together with the current choiceDate, which is
        // empty on first load.
        gridView.setAdapter(new ZcartOneGridAdapter(this, cartOneTwoThreeData.getData().getModel().getDates(), choiceDate));
        phoneTv.setText(MyApp.getInstance().getUserName());//手机号码
    }

    @Override
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.next_tv, R.id.bxtk_tv, R.id.add_lxr_tv, R.id.add_cylxr_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            // The header's next button and next_tv both submit through getSave.
            case R.id.fabu_tv:
                //发布
                getSave();
                break;
            case R.id.next_tv:
                getSave();
                break;
            case R.id.bxtk_tv:
                // Opens the insurance terms page in ggpage, passing it through the url extra with
                // bxId as the id value.
                String url = "http://www.app.example/baoxian/Index?id=" + bxId;
                Intent intent = new Intent(ZCartOneActivity.this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.add_lxr_tv:
                // The result comes back to onActivityResult under request code O, which appends
                // one traveller.
                startActivityForResult(new Intent(this, ZAddCylxrActivity.class), Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.add_cylxr_tv:
                Bundle bundle = new Bundle();
                // The whole current list is passed so the chooser can start from it; the reply
                // under code T replaces contactList's contents.
                bundle.putSerializable("cont_list", (Serializable) contactList);
                Intent it = new Intent(this, GwLxrListActivity.class);
                it.putExtras(bundle);
                startActivityForResult(it, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
                break;
        }
    }

    /**
     * Checks, in order, the chosen date, the applicant name, the applicant phone and that at least
     * one traveller exists. On the first failing check it shows a toast and stops; otherwise it
     * builds a GwOneJson and posts it.
     */
    public void getSave() {
        long timeStamp = System.currentTimeMillis();
        Date date = new Date(timeStamp);
        // nowDate is today's date in yyyy-MM-dd form, sent as the record's add date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        final String nowDate = formatter.format(date);
        if (choiceDate.equals("") || choiceDate == null) {
            $toast("请选择出行时间~");
        } else if (nameTv.getText().toString().trim() == null || nameTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人姓名~");
        } else if (phoneTv.getText().toString().trim() == null || phoneTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人电话~");
        } else if (contactList.size() < 1) {
            $toast("请选择出行人~");
        } else {
            final Dialog dialog = UIHelper.ShowDialog(ZCartOneActivity.this, getString(R.string.loading));
            dialog.show();
            final GwOneJson gwOneJson = new GwOneJson();
            gwOneJson.setID("1");//标识
            gwOneJson.setUsermobile(MyApp.getInstance().getUserName());//用户电话
            gwOneJson.setL_ID(lineType);//行程标识
            gwOneJson.setNumbers("1");//数量
            gwOneJson.setDates(choiceDate);//日期
            gwOneJson.setL_Name(lineName);//名称
            // Counts are sent as strings, so the int is turned into text by concatenating an empty
            // string.
            gwOneJson.setManCount(contactList.size() + "");//人数
            gwOneJson.setPrcie(linePrice);//价格
            gwOneJson.setAddDate(nowDate);//入表时间
            // Example: three travellers at a linePrice of 200 give 600.0, sent as the string
            // 600.0; the trip price must parse as a number.
            gwOneJson.setPayCount((contactList.size() * Double.valueOf(linePrice)) + "");//计算金额
            //保险
            double bxCount = 0.0;
            // With insurance ticked and bxPrice 10, three travellers give a bxCount of 30.0. When
            // unticked, only the flag 0 is set and bxCount stays 0.0.
            if (bxXzBox.isChecked()) {
                bxCount = bxPrice * contactList.size();//保险总额
                gwOneJson.setIstrue_Insurance("1");
                gwOneJson.setInsurance_name(bxName);//保险名称
                gwOneJson.setInsurance_count(bxPrice + "");//保险金额
                gwOneJson.setInsurance_Price(bxCount + "");//保险合计
            } else {
                gwOneJson.setIstrue_Insurance("0");
            }
            //总额
            double allCount = (contactList.size() * Double.valueOf(linePrice)) + bxCount;
            gwOneJson.setPaytotal(allCount + "");//总金额
            if (contactList.size() > 0) {
                // The travellers are serialized to a JSON array string and nested inside the order
                // JSON.
                gwOneJson.setTravel_information(new Gson().toJson(contactList));//出发信息
            }
            gwOneJson.setName(nameTv.getText().toString().trim());//姓名
            gwOneJson.setTel(phoneTv.getText().toString().trim());//电话
            gwOneJson.setPrice_type_ID(price_type_ID);
            gwOneJson.setPrice_type_name(price_type_name);
            String json = new Gson().toJson(gwOneJson);
            OkGo.post("http://www.app.example/ashx/entry.ashx")
                    .params("module", "xlgwc")
                    .params("method", "add")
                    .params("params", json)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                            if (statuEntity != null) {
                                $toast(statuEntity.getMsg());
                                // The server message is toasted whatever the status. On status 1,
                                // the same gwOneJson and the traveller list are passed on to
                                // ZCartOneInfoActivity.
                                if (statuEntity.getStatus().equals("1")) {
                                    Bundle bundle = new Bundle();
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
     * Holds the third extra from the latest child result; it is only printed.
     */
    String change03 = "";
    /**
     * The last list received under the change04 key from the traveller chooser.
     */
    List<CyContact> choiceLists;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String change01 = "";
        String change02 = "";
        // Any exception here, such as a null data intent when a child closes without setting a
        // result, is caught and ignored, leaving contactList as it was. The switch goes by
        // requestCode alone.
        try {
            change01 = data.getStringExtra("change01");
            change02 = data.getStringExtra("change02");
            change03 = data.getStringExtra("change03");

            switch (requestCode) {
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_O:
                    // From ZAddCylxrActivity, change01 is the name and change02 the card value of
                    // one new traveller, which is appended to the list.
                    CyContact cy = new CyContact();
                    cy.setName(change01);
                    cy.setTyCard(change02);
                    contactList.add(cy);
                    gwLxrAdapter.notifyDataSetChanged();
                    break;
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_T:
                    if (change01 != null) {
                        if (!change01.equals("")) {
                            // Example: change01 A,B and change02 1,2 add two travellers. The list
                            // is then cleared and refilled from the change04 list, so that list
                            // decides the final contents.
                            String[] name = change01.split(",");
                            String[] card = change02.split(",");
                            for (int i = 0; i < name.length; i++) {
                                CyContact cy1 = new CyContact();
                                cy1.setName(name[i]);
                                cy1.setTyCard(card[i]);
                                contactList.add(cy1);
                            }
                            System.out.println("=========" + change03);
                            // The unchecked cast expects a List of CyContact under change04.
                            // Calling clear and then addAll keeps the same instance that the
                            // adapter holds.
                            choiceLists = (List<CyContact>) data.getExtras().getSerializable("change04");
                            contactList.clear();
                            contactList.addAll(choiceLists);
                            gwLxrAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }

        } catch (Exception e) {
        }


    }


}
