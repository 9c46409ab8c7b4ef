/*
 * Lets the user edit a cart entry for a travel line and submit it again as an order. initData
 * takes the cart entry passed in the intent and copies its travellers into contactList and into a
 * JSON string, change03. getJDate then fetches the line's details, and showView fills the price,
 * insurance and date views and stores the values getSave needs. The next-step button runs getSave,
 * which checks the inputs, builds a GwOneJson with per-person and insurance totals, posts it, and
 * opens ZCartOneInfoActivity when the status is "1". onActivityResult updates contactList and
 * change03 from the traveller picker.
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
import com.veltazo.app.adapter.ZcartUpdateGridAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CartOneTwoThreeData;
import com.veltazo.app.entity.CyContact;
import com.veltazo.app.entity.GwOneJson;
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

public class ZCartUpdateActivity extends ZActivity {

    /**
     * Line id taken from the cart entry and sent as L_ID when saving.
     */
    public String lineType = "";
    MyCartData.DataBean cartItem;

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
     * Holds the parsed reply from getJDate. It stays null until that request succeeds, and
     * showView reads it only after that.
     */
    private CartOneTwoThreeData cartOneTwoThreeData = null;
    private GwLxrAdapter gwLxrAdapter;
    private List<CyContact> contactList = new ArrayList<CyContact>();
    /**
     * Chosen travel date, in whatever text form the cart entry stores it. getSave refuses to
     * submit while it is null or empty.
     */
    public String choiceDate = "";
    private String lineName = "";
    /**
     * Per-person price as text, set only by showView. An empty value means the details have not
     * loaded, and getSave stops on it before parsing it with Double.valueOf.
     */
    private String linePrice = "";
    private String bxName = "";
    /**
     * Insurance price per person, parsed from text in showView.
     */
    private double bxPrice=0;
    private String price_type_ID="";
    private String price_type_name="";
    @Override
    protected int getLayoutId() {
        return R.layout.z_cart_update_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a MyCartData.DataBean under obj_info in the intent extras.
        cartItem= (MyCartData.DataBean) getIntent().getExtras().getSerializable("obj_info");

        if (cartItem != null&&cartItem.getTravel_information()!=null) {
            lineType = cartItem.getL_ID();
            price_type_ID=cartItem.getPrice_type_ID();
            price_type_name=cartItem.getPrice_type_name();
            // Each traveller becomes a CyContact. The stored telphone is copied into both mobile
            // and telphone.
            for (MyCartData.DataBean.TravelInformationBean t: cartItem.getTravel_information()) {
                CyContact cy = new CyContact();
                cy.setMobile(t.getTelphone());
                cy.setTelphone(t.getTelphone());
                cy.setName(t.getName());
                cy.setTyCard(t.getTyCard());
                cy.setTypeName(t.getTypeName());
                cy.setID(t.getID());
                contactList.add(cy);
            }
            // Serialised after the loop, so it covers every copied traveller. getSave sends this
            // string rather than serialising contactList again.
            change03= new Gson().toJson(contactList);
        }
        titleTv.setText("信息");
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("下一步");

        System.out.println("#######="+cartItem.getDates());
        choiceDate = cartItem.getDates();

        // The adapter is given contactList itself, so later changes to the list appear once
        // notifyDataSetChanged is called.
        gwLxrAdapter=new GwLxrAdapter(this,contactList);
        contactListView.setAdapter(gwLxrAdapter);
        initRcyData();
    }

    private void initRcyData() {

        getJDate();
    }

    public void getJDate(){
        // The dialog is dismissed in onAfter, which OkGo calls after both success and failure, so
        // it also closes on a failed request.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        // Request body: the line id, the signed-in user's mobile and the price type id, packed as
        // one JSON string in the params field.
        HashMap<String, String> params=new HashMap<String, String>();
        params.put("ID",cartItem.getL_ID());
        params.put("mobile",MyApp.getInstance().getUserName());
        params.put("priceid",cartItem.getPrice_type_ID());
        JSONObject jsonObject=new JSONObject(params);

        // module and method select the server action. Tagging the request with the activity lets
        // pending requests be found and cancelled by this tag.
        OkGo.post("http://www.app.example/ashx/entry.ashx")
                .params("module","xlgwc")
                .params("method","one_two_three")
                .params("params",jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson leaves fields missing from the reply as null. showView then reads
                        // getData() and its nested objects without checks, so the reply must carry
                        // both model and tempInsurance.
                        cartOneTwoThreeData = new Gson().fromJson(s, CartOneTwoThreeData.class);
                        if(cartOneTwoThreeData!=null){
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

    private void showView(){
        jiaGeTv.setText("￥:"+cartItem.getPrcie()+"/人");

        bxNameTv.setText("名称："+cartOneTwoThreeData.getData().getTempInsurance().getTitle());
        bxContentTv.setText("内容："+cartOneTwoThreeData.getData().getTempInsurance().getExp());
        bxPriceTv.setText("价格："+cartOneTwoThreeData.getData().getTempInsurance().getPrices());

        lineName=cartOneTwoThreeData.getData().getModel().getName();
        linePrice=cartOneTwoThreeData.getData().getModel().getPrice();
        bxName=cartOneTwoThreeData.getData().getTempInsurance().getTitle();
        // The insurance price arrives as text and must parse as a number, or Double.valueOf throws
        // NumberFormatException.
        bxPrice=Double.valueOf(cartOneTwoThreeData.getData().getTempInsurance().getPrices());
        // The grid receives the line's available dates together with the current choiceDate.
        gridView.setAdapter(new ZcartUpdateGridAdapter(this,cartOneTwoThreeData.getData().getModel().getDates(),choiceDate));
        nameTv.setText(cartItem.getName());
        phoneTv.setText(cartItem.getTel());

    }

    @OnClick({R.id.back_view, R.id.fabu_tv,R.id.add_lxr_tv,R.id.add_cylxr_tv})
    @Override
    public void onClick(View v) {
        Bundle bundle;
        Intent intent;
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            // Passes the current travellers to GwLxrListActivity under cont_list. The result comes
            // back in onActivityResult under ACTIVITY_JUMP_REQUEST_CODE_T.
            case R.id.add_cylxr_tv:
          bundle=new Bundle();
                bundle.putSerializable("cont_list", (Serializable) contactList);
                intent=new Intent(ZCartUpdateActivity.this,GwLxrListActivity.class) ;
                      intent .putExtras(bundle);
                  startActivityForResult (intent, Constant.ACTIVITY_JUMP_REQUEST_CODE_T);
                break;
            case R.id.fabu_tv:

                getSave();
                break;
        }
    }

    public void getSave(){
        // Today's date formatted as yyyy-MM-dd, sent as AddDate.
        long time = System.currentTimeMillis();
        Date dateNew=new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = formatter.format(dateNew);
        // The checks run in this order and stop at the first failure with a toast: travel date,
        // applicant name, applicant phone, at least one traveller, then a loaded line price.
        if(choiceDate==null||choiceDate.equals("")){
            $toast("请选择出行时间~");
            return;
        }
        if(nameTv.getText().toString().trim()==null||nameTv.getText().toString().trim().equals("")){
            $toast("请填写申请人姓名~");
            return;
        }
        if(phoneTv.getText().toString().trim()==null||phoneTv.getText().toString().trim().equals("")){
            $toast("请填写申请人电话~");
            return;
        }
        if(contactList==null||contactList.size()<1){
            $toast("请选择出行人~");
            return;
        }
        if(linePrice.equals("")){
            $toast("数据出错~");
            return;
        }

        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();

        final GwOneJson gwOneJson = new GwOneJson();
        gwOneJson.setID(cartItem.getID());
        gwOneJson.setUsermobile(MyApp.getInstance().getUserName());
        gwOneJson.setL_ID(lineType);
        gwOneJson.setNumbers(cartItem.getNumbers());
        gwOneJson.setDates(choiceDate);
        gwOneJson.setL_Name(lineName);
        // Counts and amounts are sent as strings built from numbers. For example, 3 travellers at
        // linePrice "120" give ManCount "3" and PayCount "360.0".
        gwOneJson.setManCount(contactList.size()+"");
        gwOneJson.setPrcie(linePrice);
        gwOneJson.setAddDate(nowDate);
        gwOneJson.setPayCount((contactList.size() * Double.valueOf(linePrice))+"");

        double bx_total=0;
        // When insurance is ticked, each traveller pays bxPrice: with bxPrice 10 and 3 travellers,
        // bx_total is 30.0. Otherwise bx_total stays 0 and only Istrue_Insurance "0" is set.
        if(bxXzBox.isChecked()){
            bx_total=contactList.size()*bxPrice;
            gwOneJson.setIstrue_Insurance("1");
            gwOneJson.setInsurance_name(bxName);
            gwOneJson.setInsurance_count(bxPrice+"");
            gwOneJson.setInsurance_Price(bx_total+"");
        }else{
            gwOneJson.setIstrue_Insurance("0");
        }

        // Paytotal is the fare plus insurance: 360.0 + 30.0 = 390.0 in the example above.
        double payTotal=contactList.size() * Double.valueOf(linePrice)+bx_total;

        gwOneJson.setPaytotal(payTotal+"");
        if(contactList!=null) {
            // Travellers are sent as the change03 JSON string, in whichever form initData or
            // onActivityResult set it last.
            gwOneJson.setTravel_information(change03);
        }
        gwOneJson.setName(nameTv.getText().toString().trim());
        gwOneJson.setTel(phoneTv.getText().toString().trim());
        gwOneJson.setPrice_type_ID(price_type_ID);
        gwOneJson.setPrice_type_name(price_type_name);

        String json=new Gson().toJson(gwOneJson);


        OkGo.post("http://www.app.example/ashx/entry.ashx")
                .params("module","xlgwc")
                .params("method","add")
                .params("params",json)

                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception while parsing the reply or starting the next screen is
                        // caught here and nothing is shown. onAfter still closes the dialog.
                        try{

                            StatuEntity statu=new Gson().fromJson(s, StatuEntity.class);
                         // The server message is shown whatever the status. Only status "1" moves
                         // on, passing the submitted GwOneJson and the traveller list to
                         // ZCartOneInfoActivity.
                         if (statu!=null){
                          $toast(statu.getMsg());
                          if(statu.getStatus().equals("1")){
                              Bundle bundle=new Bundle();
                              bundle.putSerializable("obj_info",gwOneJson);
                              bundle.putSerializable("contact_list",(Serializable) contactList);
                              $startActivity(ZCartOneInfoActivity.class,bundle);
                          }
                         }
                        }catch (Exception ex){
                         }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });

    }
// travellers as JSON, sent with the order
String change03="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 未选择返回（如按返回键）时没有数据
        if (data == null) {
            return;
        }

        // change03 is assigned before the switch, so any result that carries data replaces it. It
        // becomes null when the change03 extra is absent.
        String change01 = data.getStringExtra("change01");
        String change02 = data.getStringExtra("change02");
        change03 = data.getStringExtra("change03");
        switch (requestCode) {
            // Adds one traveller with only the name and card number filled in.
            case Constant.ACTIVITY_JUMP_REQUEST_CODE_O://添加联系人
                CyContact cy=new CyContact();
                cy.setName(change01);
                cy.setTyCard(change02);
                contactList.add(cy);
                gwLxrAdapter.notifyDataSetChanged();
                break;
            case Constant.ACTIVITY_JUMP_REQUEST_CODE_T://参与联系人

                // The picker's list replaces contactList only when change01 is non-empty. The new
                // entries come from the change04 extra, and clearing the list first keeps earlier
                // entries from being duplicated.
                if(change01!=null&&!change01.equals("")){
                    System.out.println("========="+change03);

                    Bundle bundle =data.getExtras();
                    contactList.clear();
                    contactList.addAll((List<CyContact>)bundle.getSerializable("change04"));
                    gwLxrAdapter.notifyDataSetChanged();
                }
                break;
        }

    }
}
