/*
 * Shows a booking from the cart for editing, loads its room model and insurance offer from the
 * server, and resubmits it as an order. initData reads the cart item from the intent, copies its
 * travellers into contactList and a JSON copy in change03, and fills days and date, then getJDate
 * posts a request whose parsed reply showView writes into labels and into the line and insurance
 * fields. getSave checks the inputs, prices the order from the traveller count, days, linePrice
 * and optional insurance, posts it, and on status "1" opens the info screen with the order and
 * contacts. onActivityResult updates contactList and change03 from the contact screens.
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
import com.veltazo.app.entity.MyCartData;
import com.veltazo.app.entity.StatuEntity;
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

public class ZCartThreeUpActivity extends ZActivity {

    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.jia_ge_tv)
    TextView jiaGeTv;
    @Bind(R.id.rz_date)
    TextView rzDate;
    @Bind(R.id.days_tv)
    EditText daysTv;
    @Bind(R.id.bx_name_tv)
    TextView bxNameTv;
    @Bind(R.id.bx_content_tv)
    TextView bxContentTv;
    @Bind(R.id.bx_price_tv)
    TextView bxPriceTv;
    @Bind(R.id.bx_xz_box)
    CheckBox bxXzBox;
    @Bind(R.id.name_tv)
    EditText nameTv;
    @Bind(R.id.phone_tv)
    EditText phoneTv;
    @Bind(R.id.add_lxr_tv)
    TextView addLxrTv;
    @Bind(R.id.add_cylxr_tv)
    TextView addCylxrTv;
    @Bind(R.id.contact_list_view)
    MyListView contactListView;

    /**
     * Built over the same contactList instance, so changing that list and calling
     * notifyDataSetChanged refreshes the list view.
     */
    private GwLxrAdapter gwLxrAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_three_view;
    }

    public String lineType = "";
    /**
     * Set in initData from the "obj_info" extra; initData, getJDate, showView and getSave read it
     * without a null check, so the extra must be present.
     */
    MyCartData.DataBean cartItem;

    private CartOneTwoThreeData cartOneTwoThreeData = null;
    /**
     * Both stay empty until showView runs; getSave uses the empty linePrice to refuse an order
     * before the model reply has arrived.
     */
    private String lineName = "", linePrice = "";
    private String bxName = "";
    private double bxPrice = 0.00;
    /**
     * Taken from the model reply and sent as Hotle_ID and Hotle_TypeID respectively.
     */
    private String pid = "", hId = "";
    /**
     * Today's date, set once in initData and sent as AddDate.
     */
    String nowDate = "";

    @Override
    protected void initData() {
        super.initData();
        // getExtras() must be non-null here; a missing extra leaves cartItem null.
        cartItem = (MyCartData.DataBean) getIntent().getExtras().getSerializable("obj_info");
        if (cartItem != null) {
            if (cartItem.getTravel_information()!=null){
                // Each entry becomes a CyContact; the entry's telephone fills both the mobile and
                // the telphone fields.
                for (MyCartData.DataBean.TravelInformationBean item: cartItem.getTravel_information()) {
                    CyContact cyContact=new CyContact();
                    cyContact.setMobile(item.getTelphone());
                    cyContact.setTelphone(item.getTelphone());
                    cyContact.setName(item.getName());
                    cyContact.setTyCard(item.getTyCard());
                    cyContact.setTypeName(item.getTypeName());
                    cyContact.setID(item.getID());
                    contactList.add(cyContact);
                }
                // The JSON text of the travellers at opening time, which getSave later sends as
                // travel information.
                change03 = new Gson().toJson(contactList);
            }
        }
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // The pattern gives a four-digit year, two-digit month and two-digit day joined by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nowDate = simpleDateFormat.format(date);
        titleTv.setText("信息");
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("下一步");
        // Created after contactList is filled, so the first draw already shows the cart's
        // travellers.
        gwLxrAdapter = new GwLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);
        daysTv.setText(cartItem.getDates_count());
        rzDate.setText(cartItem.getDates());
        initRcyData();
    }

    private List<CyContact> contactList = new ArrayList<>();

    private void initRcyData() {
        getJDate();
    }

    public void getJDate() {
        // Closed in onAfter, which runs after both success and failure, so the dialog never stays
        // open.
        Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        // Only the item's hotel type ID is sent, as a JSON object string in the "params" field.
        map.put("ID", cartItem.getHotle_TypeID());
        final JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.shop-service.example/ashx/entry.ashx")
                .params("module", "hotel")
                .params("method", "one_two_three")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null parse result skips showView, leaving the labels and linePrice unset.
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
        // Needs data, model and tempInsurance all non-null; a price of 100 and a name of X give
        // "￥:100/X".
        jiaGeTv.setText("￥:" + cartOneTwoThreeData.getData().getModel().getPrice() + "/" + cartOneTwoThreeData.getData().getModel().getName());
        bxNameTv.setText("名称：" + cartOneTwoThreeData.getData().getTempInsurance().getTitle());
        bxContentTv.setText("内容：" + cartOneTwoThreeData.getData().getTempInsurance().getExp());
        bxPriceTv.setText("价格：" + cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        lineName = cartOneTwoThreeData.getData().getModel().getHotelmodelName();
        linePrice = cartOneTwoThreeData.getData().getModel().getPrice();
        pid = cartOneTwoThreeData.getData().getModel().getPid();
        hId = cartOneTwoThreeData.getData().getModel().getID() + "";
        bxName = cartOneTwoThreeData.getData().getTempInsurance().getTitle();
        // The insurance prices text must be numeric, or Double.valueOf throws here.
        bxPrice = Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        // Runs when the reply arrives, so it replaces any name or phone typed before then.
        nameTv.setText(cartItem.getName());
        phoneTv.setText(cartItem.getTel());
    }

    @Override
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.rz_date, R.id.add_cylxr_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                getSave();
                break;
            case R.id.rz_date:
                chooseDate(rzDate);
                break;
            case R.id.add_cylxr_tv:
                Bundle bundle = new Bundle();
                // Passes the current travellers to the list screen; its result comes back under
                // ACTIVITY_JUMP_REQUEST_CODE_T.
                bundle.putSerializable("cont_list", (Serializable) contactList);
                Intent intent = new Intent(this, GwLxrListActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
                break;
        }
    }

    /**
     * Opens a date dialog that starts at the text view's current value; Sure copies the chosen
     * date into the text view, Cancel only closes it.
     */
    private void chooseDate(final TextView tvTime) {
        final ChooseTimeDialog dateDialog = new ChooseTimeDialog(this, tvTime.getText().toString());
        dateDialog.show();
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
        dateDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateDialog != null) {
                    dateDialog.dismiss();
                }
                tvTime.setText(dateDialog.getSelectDate());
            }
        });
        dateDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateDialog != null) {
                    dateDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks run in this order, and the first failure shows a toast and stops without sending
     * anything.
     */
    public void getSave() {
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
        // At least one traveller is required, since every price below is multiplied by the
        // traveller count.
        if (contactList.size() == 0){
            $toast("请选择出行人~");
            return;
        }
        // Empty means showView has not run yet, so there is no price to charge.
        if (linePrice.equals("")) {
            $toast("数据出错~");
            return;
        }
        final Dialog dialog = UIHelper.ShowDialog(ZCartThreeUpActivity.this, getString(R.string.loading));
        dialog.show();
        final  GwThreeJson gwThreeJson = new GwThreeJson();
        gwThreeJson.setId(cartItem.getID());
        gwThreeJson.setNumbers(cartItem.getNumbers());
        gwThreeJson.setUsermobile(MyApp.getInstance().getUserName());
        gwThreeJson.setHotle_ID(pid);
        gwThreeJson.setHotle_TypeID(hId);
        gwThreeJson.setDates(rzDate.getText().toString().trim());
        gwThreeJson.setHotle_name(lineName);
        gwThreeJson.setDates_count(daysTv.getText().toString().trim());
        gwThreeJson.setPrcie(linePrice);
        gwThreeJson.setAddDate(nowDate);
        // Travellers × days × linePrice as text: with 2 travellers, 3 days and price 100, this
        // gives "600.0". The day and price texts must parse as numbers.
        gwThreeJson.setPayCount(contactList.size() * Double.valueOf(daysTv.getText().toString().trim()) * Double.valueOf(linePrice)+"");
        double bxTotal = 0.0;
        // When checked, bxTotal is the per-person price × travellers, for example 10.0 × 2 = 20.0,
        // while Insurance_count carries the per-person price alone.
        if (bxXzBox.isChecked()) {
            bxTotal = bxPrice * contactList.size();
            gwThreeJson.setIstrue_Insurance("1");
            gwThreeJson.setInsurance_name(bxName);
            gwThreeJson.setInsurance_count(bxPrice+"");
            gwThreeJson.setInsurance_Price(bxTotal+"");
        } else {
            gwThreeJson.setIstrue_Insurance("0");
        }
        // Repeats the payCount product and adds bxTotal: 600.0 + 20.0 = 620.0; with the box
        // unchecked it equals payCount.
        double payTotal = contactList.size() * Double.valueOf(daysTv.getText().toString().trim()) * Double.valueOf(linePrice) + bxTotal;
        gwThreeJson.setPaytotal(payTotal+"");
        // Sends the JSON text held in change03, which initData and onActivityResult set, rather
        // than serialising contactList again.
        if (contactList.size()>0){
           gwThreeJson.setTravel_information(change03);
        }
        gwThreeJson.setTel(phoneTv.getText().toString().trim());
        gwThreeJson.setName(nameTv.getText().toString().trim());
        String json = new Gson().toJson(gwThreeJson);
        OkGo.post("http://www.shop-service.example/ashx/entry.ashx")
                .params("module", "hotel")
                .params("method", "addhotegwcmodeldel")
                .params("params", json)
                .tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                if (statuEntity != null) {
                    $toast(statuEntity.getMsg());
                    // The server message is shown for any parsed reply, but only status "1" moves
                    // on to the info screen.
                    if (statuEntity.getStatus().equals("1")) {
                        Bundle bundle = new Bundle();
                        // The info screen receives the order object just sent and the current
                        // traveller list.
                        bundle.putSerializable("obj_info", gwThreeJson);
                        bundle.putSerializable("contact_list", (Serializable) contactList);
                        $startActivity(ZCartThreeInfoActivity.class, bundle);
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

    /**
     * Traveller JSON shared by initData, onActivityResult and getSave.
     */
    String change03 = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // a cancelled child activity returns no data
        if (data == null) {
            return;
        }
        // Any result that carries data replaces change03 with the returned "change03" extra, which
        // may be null if the extra is absent.
        String change01 = data.getStringExtra("change01");
        String change02 = data.getStringExtra("change02");
        change03 = data.getStringExtra("change03");
        switch (requestCode) {
            // Appends a single contact built from the returned name and card values.
            case Constant.ACTIVITY_JUMP_REQUEST_CODE_O:
                CyContact cyContact = new CyContact();
                cyContact.setName(change01);
                cyContact.setTyCard(change02);
                contactList.add(cyContact);
                gwLxrAdapter.notifyDataSetChanged();
                break;
            case Constant.ACTIVITY_JUMP_REQUEST_CODE_T:
                // Replaces the travellers with the "change04" list only when change01 is
                // non-empty; clear plus addAll keeps the list instance the adapter holds.
                if (change01 != null && !change01.equals("")) {
                    Bundle bundle = data.getExtras();
                    contactList.clear();
                    contactList.addAll((List<CyContact>) bundle.getSerializable("change04"));
                    gwLxrAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
