/*
 * Runs a booking screen that loads one item and an optional insurance offer from the server, then
 * collects dates, room count, contacts and applicant details. initData reads the intent's
 * LINE_TYPE_ID and calls getJDate. Its response fills the views and the price fields through
 * showView. onClick dispatches each button by id. getSave validates the inputs, computes the room
 * and insurance totals and posts the order. On status "1" it opens the confirmation screen with
 * the same order object and contact list. onActivityResult adds contacts returned by child screens
 * into contactList, which the list adapter shares.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwThreeJson;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.gg.ggpage;
import com.veltazo.app.widget.ChooseTimeDialog;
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

public class ZCartThreeActivity extends ZActivity {


    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.jia_ge_tv)
    TextView jiaGeTv;
    @Bind(R.id.rz_date)
    TextView rzDate;
    @Bind(R.id.days_tv)
    TextView daysTv;
    @Bind(R.id.bx_name_tv)
    TextView bxNameTv;
    @Bind(R.id.bx_content_tv)
    TextView bxContentTv;
    @Bind(R.id.bx_price_tv)
    TextView bxPriceTv;
    /**
     * When checked at submit time, getSave adds the insurance fields and the insurance cost to the
     * order.
     */
    @Bind(R.id.bx_xz_box)
    CheckBox bxXzBox;
    @Bind(R.id.name_tv)
    EditText nameTv;
    @Bind(R.id.phone_tv)
    EditText phoneTv;


    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_three_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // getExtras() must be non-null. The LINE_TYPE_ID value becomes the ID sent to
        // one_two_three.
        lineType = getIntent().getExtras().getString("LINE_TYPE_ID");
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // The date formatted here is both the default check-in date shown in rzDate and the
        // addDate of the submitted order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = format.format(date);
        rzDate.setText(nowDate);
        // The adapter holds the same contactList instance that onActivityResult mutates, so
        // notifyDataSetChanged is enough to refresh it.
        gwLxrAdapter = new GwLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        // Hides the frequent-contacts button, so its onClick branch can only run if the view is
        // made visible again.
        addCylxrTv.setVisibility(View.GONE);
        initRcyData();
    }

    @Bind(R.id.jia_title_tv)
    TextView jia_title_tv;

    private void initRcyData() {
        getJDate();
    }


    public void getJDate() {
        // The loading dialog is shown before the request and dismissed in onAfter.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("ID", lineType);
        map.put("mobile", MyApp.getInstance().getUserName());

        // The request body is a JSON object with the keys ID and mobile, sent as the params form
        // field.
        JSONObject jsonObject = new JSONObject(map);

        OkGo.post("http://www.app-host.example/ashx/entry.ashx")
                .params("module", "hotel")
                .params("method", "one_two_three")
                .params("params", jsonObject.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Gson returns null for an empty body. In that case showView is skipped and
                // linePrice stays "", so getSave later stops with the data-error toast.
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

    /**
     * These fields are filled only by showView. Their empty defaults mean no successful load yet.
     */
    private CartOneTwoThreeData cartOneTwoThreeData = null;
    private String lineName = "";
    private String linePrice = "";
    private String bxName = "";
    /**
     * bxPrice is the per-unit insurance price. getSave multiplies it by days and room count.
     */
    private double bxPrice = 0f;
    private String pid = "";
    private String hId = "";

    private void showView() {

        jia_title_tv.setText(cartOneTwoThreeData.getData().getModel().getHotelmodelName());
        // With price 100 and name X, this shows ￥:100/X.
        jiaGeTv.setText("￥:" + cartOneTwoThreeData.getData().getModel().getPrice() + "/" + cartOneTwoThreeData.getData().getModel().getName());

        bxNameTv.setText("名称：" + cartOneTwoThreeData.getData().getTempInsurance().getTitle());
        bxContentTv.setText("内容：" + cartOneTwoThreeData.getData().getTempInsurance().getExp());
        bxPriceTv.setText("价格：" + cartOneTwoThreeData.getData().getTempInsurance().getPrices());

        // bxId is appended to the insurance-terms URL opened by bxtk_tv.
        bxId = cartOneTwoThreeData.getData().getTempInsurance().getID();

        lineName = cartOneTwoThreeData.getData().getModel().getHotelmodelName();
        linePrice = cartOneTwoThreeData.getData().getModel().getPrice();
        pid = cartOneTwoThreeData.getData().getModel().getPid();
        // Appending "" turns the ID into a String, whatever type getID returns.
        hId = cartOneTwoThreeData.getData().getModel().getID() + "";

        bxName = cartOneTwoThreeData.getData().getTempInsurance().getTitle();
        // Double.valueOf throws on an empty or non-numeric prices string. Because this runs inside
        // onSuccess, the phone pre-fill below would then be skipped.
        bxPrice = Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());

        // Pre-fills the applicant phone with the logged-in user name, the same value sent as
        // mobile.
        phoneTv.setText(MyApp.getInstance().getUserName());

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.back_view, R.id.rz_date, R.id.add_lxr_tv, R.id.add_cylxr_tv, R.id.next_tv, R.id.bxtk_tv, R.id.jian_tv, R.id.jia_tv})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.bxtk_tv:
                // bxId is still "" if showView has not run.
                String url = "http://www.app-host.example/baoxian/Index?id=" + bxId;
                intent = new Intent(this, ggpage.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.jian_tv:
                // number is re-read from number_tv on each click, so the text is the source of
                // truth. Non-integer text makes parseInt throw.
                number = Integer.parseInt(number_tv.getText().toString().trim());
                // This keeps a floor of 1: "3" becomes 2, while "1" stays 1.
                if (number > 1) {
                    number--;
                    number_tv.setText(number + "");
                }
                break;
            case R.id.jia_tv:
                number = Integer.parseInt(number_tv.getText().toString().trim());
                // For example, "3" becomes 4. There is no upper bound.
                number++;
                number_tv.setText(number + "");
                break;
            case R.id.rz_date:
                chooseDate(rzDate);
                break;
            case R.id.next_tv:
                getSave();
                break;
            case R.id.add_lxr_tv:
                // The returned name and card are appended in onActivityResult under
                // REQUEST_CODE_O.
                startActivityForResult(new Intent(this, ZAddCylxrActivity.class), Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.add_cylxr_tv:
                Bundle bundle = new Bundle();
                // contactList is never reassigned, so it remains the ArrayList created with the
                // field and the Serializable cast holds.
                bundle.putSerializable("cont_list", (Serializable) contactList);
                intent = new Intent(this, GwLxrListActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
                break;
        }
    }

    /**
     * 选择时间
     */
    private void chooseDate(final TextView tvTime) {
        // The dialog opens at the date currently shown in the field.
        final ChooseTimeDialog dateDialog = new ChooseTimeDialog(this, tvTime.getText().toString());
        dateDialog.show();
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
        dateDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dateDialog)
                    dateDialog.dismiss();
                // Only btnSure writes the selection back. Cancel or an outside touch leaves tvTime
                // unchanged.
                tvTime.setText(dateDialog.getSelectDate());
            }
        });
        dateDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dateDialog)
                    dateDialog.dismiss();
            }
        });
    }


    public void getSave() {

        // Checks run in a fixed order: days, name, phone, then loaded data. The first failure
        // shows its toast and returns before any request is sent.
        if (daysTv.getText().toString().trim() == null || daysTv.getText().toString().trim().equals("")) {
            $toast("请输入天数~");
            return;
        }

        if (nameTv.getText().toString().trim() == null || nameTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人姓名~");
            return;
        }

        if (phoneTv.getText().toString().trim() == null || phoneTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人电话~");
            return;
        }

        // An empty linePrice means showView never completed, so there is no price to compute with.
        if (linePrice.equals("")) {
            $toast("数据出错~");
            return;
        }

        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        final GwThreeJson gwThreeJson = new GwThreeJson();

        // days and counts multiply both the room total and the insurance total.
        final int days = Integer.parseInt(daysTv.getText().toString().trim());
        final int counts = Integer.parseInt(number_tv.getText().toString().trim());

        gwThreeJson.setUsermobile(MyApp.getInstance().getUserName());
        gwThreeJson.setHotle_ID(pid);
        gwThreeJson.setHotle_TypeID(hId);
        gwThreeJson.setDates(rzDate.getText().toString().trim());

        gwThreeJson.setHotle_name(lineName);
        gwThreeJson.setDates_count(daysTv.getText().toString().trim());
        gwThreeJson.setPrcie(linePrice);
        gwThreeJson.setAddDate(nowDate);
        // For example, 2 days, 3 rooms and price "100" give 600.0, sent as "600.0".
        final double paycount = days * counts * Double.valueOf(linePrice);
        gwThreeJson.setPayCount(paycount + "");
        gwThreeJson.setRoomcount(number_tv.getText().toString().trim());

        double bxTotal = 0f;
        if (bxXzBox.isChecked()) {
            // Continuing the example, an insurance price of 5.0 gives 5.0 * 2 * 3 = 30.0.
            bxTotal = bxPrice * days * counts;
            gwThreeJson.setIstrue_Insurance("1");
            gwThreeJson.setInsurance_name(bxName);
            gwThreeJson.setInsurance_count(bxPrice + "");
            gwThreeJson.setInsurance_Price(bxTotal + "");
        } else {
            // Unchecked insurance sends only the "0" flag and contributes 0 to payTotal.
            gwThreeJson.setIstrue_Insurance("0");
        }

        // Continuing the example, 600.0 + 30.0 = 630.0 is sent as "630.0".
        final double payTotal = paycount + bxTotal;
        gwThreeJson.setPaytotal(payTotal + "");

        // An empty list sends the literal "[]" instead of serializing it.
        if (contactList.size() > 0) {
            gwThreeJson.setTravel_information(new Gson().toJson(contactList));
        } else {
            gwThreeJson.setTravel_information("[]");
        }

        gwThreeJson.setTel(phoneTv.getText().toString().trim());
        gwThreeJson.setName(nameTv.getText().toString().trim());

        final String json = new Gson().toJson(gwThreeJson);
        OkGo.post("http://www.app-host.example/ashx/entry.ashx")
                .params("module", "hotel")
                .params("method", "addhotegwcmodeldel")
                .params("params", json).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                if (statuEntity != null) {
                    $toast(statuEntity.getMsg());
                    // Only status "1" moves on. The confirmation screen receives the same
                    // gwThreeJson and contactList that were sent.
                    if (statuEntity.getStatus().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("obj_info", gwThreeJson);
                        bundle.putSerializable("contact_list", (Serializable) contactList);
                        $startActivity(ZCartThreeInfoActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // The dialog is dismissed after success or failure.
                dialog.dismiss();
            }
        });

    }


    public String lineType = "";

    private String bxId = "";

    @Bind(R.id.number_tv)
    TextView number_tv;


    /**
     * number mirrors number_tv after each jian_tv or jia_tv click.
     */
    private int number = 1;

    /**
     * 联系人列表适配器
     */
    private GwLxrAdapter gwLxrAdapter;

    @Bind(R.id.add_lxr_tv)
    TextView addLxrTv;
    @Bind(R.id.add_cylxr_tv)
    TextView addCylxrTv;
    @Bind(R.id.contact_list_view)
    MyListView contactListView;

    /**
     * The list is shared with gwLxrAdapter and sent as travel_information in getSave.
     */
    private List<CyContact> contactList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A null data Intent throws here, and the empty catch leaves contactList unchanged.
            String change01 = data.getStringExtra("change01");
            String change02 = data.getStringExtra("change02");
            change03 = data.getStringExtra("change03");
            switch (requestCode) {
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_O:
                    CyContact cy = new CyContact();
                    cy.setName(change01);
                    cy.setTyCard(change02);
                    contactList.add(cy);
                    gwLxrAdapter.notifyDataSetChanged();
                    break;
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_T:
                    if (change01 != null && !change01.equals("")) {
                        // Names and cards are paired by index. If change02 has fewer entries, the
                        // index error falls into the catch.
                        String[] names = change01.split(",");
                        String[] cards = change02.split(",");
                        for (int i = 0; i < names.length; i++) {
                            CyContact cy1 = new CyContact();
                            cy1.setName(names[i]);
                            cy1.setTyCard(cards[i]);
                            contactList.add(cy1);
                        }
                        System.out.println("=========" + change03);
                        // The list ends up holding the contents of the change04 extra, which
                        // replace whatever was in it before.
                        contactList.clear();
                        contactList.addAll((List<CyContact>) data.getExtras().getSerializable("change04"));
                        gwLxrAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set once in initData. It is the default check-in date and the order's addDate.
     */
    String nowDate = "";

    /**
     * Written by onActivityResult and only printed there.
     */
    String change03 = "";
}
