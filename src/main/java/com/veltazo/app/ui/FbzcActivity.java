/*
 * Screen for publishing a car listing. initData fills the pickup and return city fields from the
 * saved city and the phone field from the logged-in user. onClick handles taps: pop-up lists fill
 * the listing-mode and vehicle-type fields, a date dialog fills the pickup time, and both city
 * fields open ChoiceCityActivity, whose answer arrives in onActivityResult. Because both city
 * requests share one request code, isCity tells that method which field asked. Publishing runs
 * isFb validation, then getFbData, which posts every field as one JSON string and closes the
 * screen when the server answers status "1".
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.ZpopAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.main.SharedConfig;
import com.veltazo.app.widget.ChooseDateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FbzcActivity extends ZActivity {


    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.cz_fs_et)
    TextView czFsEt;
    @Bind(R.id.qc_cs_et)
    TextView qcCsEt;
    @Bind(R.id.hc_cs_et)
    TextView hcCsEt;
    @Bind(R.id.pp_et)
    EditText ppEt;
    @Bind(R.id.cx_et)
    TextView cxEt;
    @Bind(R.id.price_et)
    EditText priceEt;
    @Bind(R.id.qc_time_tv)
    TextView qcTimeTv;
    @Bind(R.id.zy_day_tv)
    EditText zyDayTv;
    @Bind(R.id.remark_tv)
    EditText remarkTv;
    @Bind(R.id.phone_tv)
    EditText phoneTv;
    @Bind(R.id.ct_person_tv)
    EditText ctPersonTv;
    /**
     * Holds only the most recent pop-up so its item listener can dismiss it; each initPopWindow
     * call replaces it.
     */
    private PopupWindow popupWindow;
    private SharedPreferences shared;
    /**
     * Saved city after normalisation, sent to the server as the separate "city" parameter.
     */
    private String cityName;
    /**
     * True when the pickup city was requested and false for the return city; onActivityResult
     * reads it to choose the field to fill, so it must be set before the picker starts.
     */
    private boolean isCity=false;

    @Override
    protected int getLayoutId() {
        return R.layout.z_fbzc_view;
    }

    @Override
    protected void initData() {
        super.initData();
        fabuTv.setVisibility(View.VISIBLE);
        // With no saved "CityName" the default is "", so both city fields start empty.
        shared=new SharedConfig(this).GetConfig();
        cityName =shared.getString("CityName", "");
        // The short form "太原" is stored as "太原市", the same rewrite getFbData applies to the typed
        // pickup and return cities.
        if (cityName.equals("太原")){
            cityName="太原市";
        }
        qcCsEt.setText(cityName);
        hcCsEt.setText(cityName);
        titleTv.setText("发布租车");
        phoneTv.setText(MyApp.getInstance().getUserName());
    }
    /**
     * Builds a flat map of string fields, wraps it in a JSONObject and posts it as the "params"
     * form value with module "rentcar" and method "publish". doortake, returnshop and returndate
     * are always sent as empty strings. The loading dialog is shown before the call and dismissed
     * in onAfter.
     */
    public void getFbData(){
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog .show();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", MyApp.getInstance().getUserName());//手机号
        if (qcCsEt.getText().toString().trim().equals("太原")){
            paramMap.put("takecity", "太原市");
        }else{
            paramMap.put("takecity", qcCsEt.getText().toString().trim());
        }
        paramMap.put("takeshop", czFsEt.getText().toString());
        paramMap.put("doortake","");//上门取车
        if (hcCsEt.getText().toString().trim().equals("太原")){
            paramMap.put("returncity", "太原市");
        }else{
            paramMap.put("returncity", hcCsEt.getText().toString());
        }
        paramMap.put("returnshop","");//还车门店
        paramMap.put("brand",ppEt.getText().toString().trim());//车辆品牌
        paramMap.put("type",cxEt.getText().toString().trim());//车型
        paramMap.put("price",priceEt.getText().toString().trim());//价格
        paramMap.put("takedate",qcTimeTv.getText().toString().trim());//取车时间
        paramMap.put("returndate","");//还车时间
        paramMap.put("days",zyDayTv.getText().toString().trim());//租车天数
        paramMap.put("memo",remarkTv.getText().toString().trim());//备注
        paramMap.put("telephone",phoneTv.getText().toString().trim());//联系电话
        paramMap.put("contactperson",ctPersonTv.getText().toString().trim());//联系人
        paramMap.put("city", cityName);
        JSONObject jsonObject = new JSONObject(paramMap);
        OkGo.post("http://api.example/ashx/entry.ashx")
                .params("module", "rentcar")
                .params("method", "publish")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // An empty body makes Gson return null, which the check below skips
                        // silently; otherwise the server message is always shown, and only status
                        // "1" closes the screen.
                        StatuEntity statuEntity = new Gson().fromJson(result, StatuEntity.class);
                        if (statuEntity != null) {
                            $toast(statuEntity.getMsg());
                            if (statuEntity.getStatus().equals("1")){
                                $finish();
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

    @Override
    @OnClick({R.id.back_view, R.id.fabu_tv, R.id.cz_fs_et, R.id.qc_cs_et, R.id.hc_cs_et,R.id.cx_et,R.id.qc_time_tv})
    public void onClick(View view) {
        // A new list is built on every tap and filled only by the two pop-up cases.
        List<String> list=new ArrayList<>();
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                isFb();
                break;
            // Vehicle-type choices; the chosen text is written into cxEt and sent as "type".
            case R.id.cx_et:
                list.clear();
                list.add("轿车");
                list.add("商务车");
                list.add("面包车");
                list.add("SUV");
                list.add("MPV");
                initPopWindow(cxEt,list);
                break;
            // Listing-mode choices, rent out or want to rent; the chosen text is sent as
            // "takeshop".
            case R.id.cz_fs_et:
                list.clear();
                list.add("出租");
                list.add("求租");
                initPopWindow(czFsEt,list);
                break;
            case R.id.qc_cs_et:
                // Set before launching so that onActivityResult writes the picked city into the
                // pickup field rather than the return field.
                isCity=true;
                Intent jumpIntent = new Intent();
                jumpIntent.setClass(this, ChoiceCityActivity.class);
                startActivityForResult(jumpIntent, Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.hc_cs_et:
                isCity=false;
                Intent jumpIntent1 = new Intent();
                jumpIntent1.setClass(this, ChoiceCityActivity.class);
                startActivityForResult(jumpIntent1, Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.qc_time_tv:
                chooseDate(qcTimeTv);
                break;
            default:
                break;
        }
    }

    /**
     * Only the pickup time and the contact phone are required, each checked after trimming; all
     * other fields may be blank and are still sent.
     */
    private void isFb() {
        if (qcTimeTv.getText().toString().trim().equals("")||qcTimeTv.getText().toString().trim() == null) {
            $toast("请输入取车时间");
        }else if (phoneTv.getText().toString().trim().equals("")||phoneTv.getText().toString().trim()==null){
            $toast("请输入联系电话");
        }
        else{
            getFbData();
        }
    }

    /**
     * Sizes the pop-up to the anchor's current width and 90 px per item, so the five vehicle types
     * give 450 px and the two modes give 180 px. Tapping an item copies its text into the anchor
     * view and dismisses the pop-up.
     */
    private void initPopWindow(final TextView tview , final List<String> list) {
        int w = tview.getWidth();
        int h = list.size() * 90;
        View vPopWindow=LayoutInflater.from(this).inflate(R.layout.z_pop_view, null);
        popupWindow = new PopupWindow(vPopWindow, w, h);
        popupWindow.setContentView(vPopWindow);
        ListView list_view = (ListView) vPopWindow.findViewById(R.id.list_view);
        ZpopAdapter adapter=new ZpopAdapter(this,list);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tview.setText(list.get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        // The interceptor returns false, so every touch passes on to the pop-up's own handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the pop-up
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tview);
    }

    /**
     * Opens the date dialog with the field's current text as its starting value. The confirm
     * button writes the dialog's selected date back into the field; cancel only dismisses, leaving
     * the text as it was.
     */
    private void chooseDate(final TextView tvTime) {
        final ChooseDateDialog dateDialog = new ChooseDateDialog(this, tvTime.getText()
                .toString());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String cityNa = data.getStringExtra("cityName");
            switch (requestCode) {
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_O:
                    if (isCity){
                        qcCsEt.setText(cityNa);
                    }else{
                        hcCsEt.setText(cityNa);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }
}
