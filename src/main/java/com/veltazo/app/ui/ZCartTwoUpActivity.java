/*
 * Shows a cart entry received under obj_info, seeds a traveller list from it, asks the server for
 * the line price and insurance offer, and submits the confirmed order with computed totals.
 * contactList is shared by the list adapter, the contact picker result handling and getSave, and
 * its size is the head count in every total. showView must have filled linePrice from the price
 * reply before getSave will send anything. A reply with status "1" opens ZCartTwoInfoActivity with
 * the built order and the traveller list.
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
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwTwoJson;
import com.veltazo.app.entity.MyCartData;
import com.veltazo.app.entity.StatuEntity;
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

public class ZCartTwoUpActivity extends ZActivity {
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
    public String lineType = "";

    /**
     * Cart entry from the intent; its IDs, quantity, name and phone feed both the price query and
     * the submitted order.
     */
    MyCartData.DataBean cartItem;


    /**
     * Stays null until the price query returns a parsable reply; showView reads it without further
     * checks.
     */
    private CartOneTwoThreeData cartOneTwoThreeData = null;

    private List<CyContact> contactList = new ArrayList<>();
    private GwLxrAdapter gwLxrAdapter;
    /**
     * These four are filled by showView from the server reply; while linePrice is still empty,
     * getSave refuses to submit.
     */
    private String lineName = "";
    private String linePrice = "";
    private String bxName = "";
    private double bxPrice = 0.00;

    /**
     * JSON array of travellers sent as travel_information; set from the cart entry in initData and
     * replaced by any activity result that carries data.
     */
    String change03="";

    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_one_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects extras with a serialized cart entry under obj_info; getJDate later reads its
        // scenic ID without a null check.
        cartItem = (MyCartData.DataBean) getIntent().getExtras().getSerializable("obj_info");
        if(cartItem!=null && cartItem.getTravel_information()!=null){
            // Copies each stored traveller into a CyContact, using the telephone for both mobile
            // and telephone, so the list opens with the travellers already on this cart entry.
            for(MyCartData.DataBean.TravelInformationBean item:cartItem.getTravel_information()){
                CyContact cyContact=new CyContact();
                cyContact.setMobile(item.getTelphone());
                cyContact.setTelphone(item.getTelphone());
                cyContact.setName(item.getName());
                cyContact.setTyCard(item.getTyCard());
                cyContact.setTypeName(item.getTypeName());
                cyContact.setID(item.getID());
                contactList.add(cyContact);
            }
            change03 = new Gson().toJson(contactList);
        }

        titleTv.setText("信息");
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("下一步");
        gridView.setVisibility(View.GONE);
        // The adapter holds the same list instance, so later in-place changes to contactList show
        // up after notifyDataSetChanged.
        gwLxrAdapter = new GwLxrAdapter(this, contactList);
        contactListView.setAdapter(gwLxrAdapter);

        initRcyData();
    }

    private void initRcyData() {
        getJDate();
    }

    /**
     * Posts the scenic ID as a JSON params string and, on a parsable reply, fills the price and
     * insurance views; for ID "42" the params value is {"ID":"42"}.
     */
    public void getJDate() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("ID", cartItem.getScenic_ID());


        JSONObject jsonObj = new JSONObject(map);
        OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                .params("module", "scenic")
                .params("method", "one_two_three")
                .params("params", jsonObj.toString())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                cartOneTwoThreeData = new Gson().fromJson(s, CartOneTwoThreeData.class);
                // A null result from Gson, as for an empty body, skips showView and leaves
                // linePrice empty, which keeps getSave from submitting.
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
        jiaGeTv.setText("￥:" + cartOneTwoThreeData.getData().getModel().getPrice() + "/人");
        bxNameTv.setText("名称：" + cartOneTwoThreeData.getData().getTempInsurance().getTitle());
        bxContentTv.setText("内容：" + cartOneTwoThreeData.getData().getTempInsurance().getExp());
        bxPriceTv.setText("价格：" + cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        lineName = cartOneTwoThreeData.getData().getModel().getName();
        linePrice = cartOneTwoThreeData.getData().getModel().getPrice();

        bxName = cartOneTwoThreeData.getData().getTempInsurance().getTitle();
        // The insurance price arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        bxPrice = Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());

        // The applicant name and phone come from the cart entry, not from the server reply.
        nameTv.setText(cartItem.getName());
        phoneTv.setText(cartItem.getTel());
    }


    /**
     * view点击事件
     *
     * @param view
     */
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.add_lxr_tv,
            R.id.add_cylxr_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_view:
                $finish();
                break;

            case R.id.fabu_tv:
                getSave();
                break;


            // Opens the contact picker with the current travellers; its result returns under
            // request code T and replaces the list in onActivityResult.
            case R.id.add_cylxr_tv:
                Bundle bundle = new Bundle();
                bundle.putSerializable("cont_list", (Serializable) contactList);
                Intent intent = new Intent(this, GwLxrListActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
                break;


            default:
                break;
        }
    }

    /**
     * Validates applicant and travellers, builds a GwTwoJson with totals derived from head count
     * and line price, posts it, and moves on only when the reply's status is "1".
     */
    public void getSave() {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);

        // Formats the device's current local time as year-month-day for addDate.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String addDate = formatter.format(date);

        // The checks form one exclusive chain, so only the first failing check shows its toast and
        // no request is sent.
        if (nameTv.getText().toString().trim() == null || nameTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人姓名~");
            return;
        } else if (phoneTv.getText().toString().trim() == null || phoneTv.getText().toString().trim().equals("")) {
            $toast("请填写申请人电话~");
            return;
        }
        else if (contactList.size() == 0) {
            $toast("请选择出行人~");
        } else if (linePrice.equals("")) {
            $toast("数据出错~");
        } else {

            // Stays 0 when insurance is unchecked, so payTotal then equals the line cost alone.
            double bxTotal = 0.0;
            final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
            dialog.show();
            final GwTwoJson gwTwoJson = new GwTwoJson();
            gwTwoJson.setId(cartItem.getID());
            gwTwoJson.setNumbers(cartItem.getNumbers());
            gwTwoJson.setMobile(MyApp.getInstance().getUserName());
            gwTwoJson.setScenic_ID(cartItem.getScenic_ID());
            gwTwoJson.setScenic_name(lineName);
            gwTwoJson.setCounts(contactList.size() + "");
            gwTwoJson.setPrcie(linePrice);
            gwTwoJson.setAddDate(addDate);
            // Line cost is travellers times unit price: 3 travellers at "120" give "360.0", since
            // a double concatenated with a string prints its decimal part.
            gwTwoJson.setPayCount(contactList.size() * Double.valueOf(linePrice) + "");
            if (bxXzBox.isChecked()) {
                // Insurance is charged per traveller: bxPrice 5.0 with 3 travellers gives bxTotal
                // 15.0.
                bxTotal = bxPrice * contactList.size();
                gwTwoJson.setIstrue_Insurance("1");
                gwTwoJson.setInsurance_name(bxName);
                gwTwoJson.setInsurance_count(bxPrice + "");
                gwTwoJson.setInsurance_Price(bxTotal + "");
            } else {
                gwTwoJson.setIstrue_Insurance("0");
            }

            // Continuing the example, 360.0 plus 15.0 gives a payTotal of 375.0, or 360.0 when
            // insurance is unchecked.
            double payTotal = contactList.size() * Double.valueOf(linePrice) + bxTotal;

            gwTwoJson.setPaytotal(payTotal + "");
            if (contactList.size() > 0) {
                // Uses the traveller JSON last stored in change03 rather than serializing
                // contactList again here.
                gwTwoJson.setTravel_information(change03);
            }
            gwTwoJson.setTel(phoneTv.getText().toString().trim());
            gwTwoJson.setName(nameTv.getText().toString().trim());

            String info = new Gson().toJson(gwTwoJson);

            OkGo.post("http://www.travel-app.example/ashx/entry.ashx")
                    .params("module", "scenic")
                    .params("method", "scenicgwcadd")
                    .params("params", info)
                    .tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                    if (statuEntity != null) {
                        $toast(statuEntity.getMsg());
                        // The server message is toasted for any parsed reply; only status "1"
                        // passes the built order and the traveller list on to the next screen.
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
                    dialog.dismiss();
                }
            });

        }
    }


    /**
     * Handles results from the contact screens: code O appends one traveller built from change01
     * and change02, and code T replaces the whole list with change04 when change01 is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // returning without a result (e.g. back pressed) delivers no intent
        if (data == null) {
            return;
        }
        String change01 = data.getStringExtra("change01");
        String change02 = data.getStringExtra("change02");
        // Read for every result that carries data, whatever the request code; getStringExtra
        // yields null when the extra is absent.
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
                    Bundle bundle2 = data.getExtras();
                    // Cleared and refilled in place rather than reassigned, so the adapter keeps
                    // pointing at the same list instance.
                    contactList.clear();
                    contactList.addAll((List<CyContact>) bundle2.getSerializable("change04"));
                    gwLxrAdapter.notifyDataSetChanged();
                }
                break;


            default:
                break;
        }
    }

}
