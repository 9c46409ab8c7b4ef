/*
 * Shows and edits the signed-in user's profile. On start it posts the stored mobile number to the
 * server, parses the reply with Gson and, when the status is "1", copies the first record into the
 * bound views. The user changes values by typing, by choosing from fixed popup lists, through a
 * date dialog or through a city picker activity whose result comes back in onActivityResult. The
 * bound views themselves hold the form state: saving reads their text back into one JSON
 * parameter, posts it, shows the server's message and closes the screen on status "1". Each
 * request shows a loading dialog that is dismissed once the request finishes.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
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
import com.veltazo.app.entity.UserInfoData;
import com.veltazo.app.widget.ChooseDateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

//    编辑资料
public class UpUserInfoActivity extends ZActivity {

    /**
     * These views are injected by the generated binder; they are null until it binds them and
     * again after unbind.
     */
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.user_head_iv)
    ImageView userHeadIv;
    @Bind(R.id.bri_tv)
    TextView briTv;
    @Bind(R.id.city_tv)
    TextView cityTv;
    @Bind(R.id.xx_tv)
    TextView xxTv;
    @Bind(R.id.jy_bj_tv)
    TextView jyBjTv;
    @Bind(R.id.real_name_et)
    EditText realNameEt;
    @Bind(R.id.sfzh_et)
    EditText sfzhEt;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.is_cz_tv)
    TextView isCzTv;
    @Bind(R.id.cx_tv)
    TextView cxTv;
    @Bind(R.id.cl_ys_tv)
    TextView clYsTv;
    @Bind(R.id.jsz_et)
    EditText jszEt;
    @Bind(R.id.cp_et)
    EditText cpEt;
    @Bind(R.id.cl_images_tv)
    TextView clImagesTv;
    @Bind(R.id.zy_et)
    EditText zyEt;
    @Bind(R.id.nick_et)
    EditText nickEt;

    /**
     * Set from the loaded record's ID by showInfo; it keeps an empty string until a load succeeds.
     */
    private String uId = "";
    /**
     * Holds the most recently opened dropdown so that its item-click listener can dismiss it; each
     * opening replaces it.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.z_up_user_view;
    }

    @Override
    protected void initData() {
        super.initData();
        titleTv.setText("编辑资料");
        fabuTv.setText("保存");
        fabuTv.setVisibility(View.VISIBLE);
        getUserData();
    }

    //    赋值
    private void showInfo(UserInfoData.DataBean item) {
        uId = item.getID();
        briTv.setText(item.getDate_of_birth());
        cityTv.setText(item.getCity());
        xxTv.setText(item.getBlood_type());
        jyBjTv.setText(item.getEducational_backgrounds());
        realNameEt.setText(item.getReal_name());
        sfzhEt.setText(item.getCard_No());
        phoneEt.setText(item.getPhone());
        isCzTv.setText(item.getIs_driver().equals("0") ? "否" : "是");
        cxTv.setText(item.getCar_Models());
        clYsTv.setText(item.getCar_colour());
        jszEt.setText(item.getDrivers_license());
        cpEt.setText(item.getLicense_plate());
        zyEt.setText(item.getOccupation());
        nickEt.setText(item.getNickname());
    }

    @OnClick({R.id.back_view, R.id.bri_tv, R.id.fabu_tv, R.id.city_tv, R.id.xx_tv, R.id.jy_bj_tv,
            R.id.is_cz_tv, R.id.cx_tv, R.id.cl_ys_tv})
    @Override
    public void onClick(View view) {
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            //    选择出生日期
            case R.id.bri_tv:
                chooseDate(briTv);
                break;
            // The chosen city comes back through onActivityResult under the same request code, not
            // here.
            case R.id.city_tv:
//                选择城市

                Intent jumpIntent = new Intent();
                jumpIntent.setClass(this, ChoiceCityActivity.class);
                startActivityForResult(jumpIntent, Constant.ACTIVITY_JUMP_REQUEST_CODE_O);
                break;
            case R.id.xx_tv:
//                血型
                list.clear();
                list.add("A");
                list.add("B");
                list.add("AB");
                list.add("O");
                initPopWindow(xxTv, list);
                break;
            case R.id.jy_bj_tv:
//                教育背景
                list.clear();
                list.add("大专");
                list.add("本科");
                list.add("硕士");
                list.add("博士");
                list.add("其他");
                initPopWindow(jyBjTv, list);
                break;
            case R.id.is_cz_tv:
//                是否持证
                list.clear();
                list.add("是");
                list.add("否");
                initPopWindow(isCzTv, list);
                break;
            case R.id.cx_tv:
//                车型
                list.clear();
                list.add("轿车");
                list.add("商务车");
                list.add("面包车");
                list.add("SUV");
                list.add("MPV");
                list.add("其他");
                initPopWindow(cxTv, list);
                break;
            case R.id.cl_ys_tv:
//                车身颜色
                list.clear();
                list.add("黑");
                list.add("白");
                list.add("黄");
                list.add("红");
                list.add("蓝");
                list.add("银");
                initPopWindow(clYsTv, list);
                break;
//            保存
            case R.id.fabu_tv:
                saveUserData();
                break;
            default:
                break;
        }
    }

    //    下拉选项弹出框，选中后写入控件
    private void initPopWindow(final TextView tview, final List<String> list) {
        int width = tview.getWidth();
        int height = list.size() * 90;
        View view = LayoutInflater.from(this).inflate(
                R.layout.z_pop_view, null);
        popupWindow = new PopupWindow(view, width, height);
        popupWindow.setContentView(view);
        ListView list_view = (ListView) view.findViewById(R.id.list_view);
        ZpopAdapter adapter = new ZpopAdapter(this, list);
        list_view.setAdapter(adapter);
        // The chosen option is written straight into the anchor TextView, which is where
        // saveUserData reads it from.
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tview.setText(list.get(position));
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popupWindow.setFocusable(true);
        // With outside touches enabled and a background set, a tap outside the popup dismisses it
        // without choosing an option.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(tview);//将弹出框在控件的下面显示
    }

    //    日期选择
    private void chooseDate(final TextView tvTime) {
        final ChooseDateDialog dateDialog = new ChooseDateDialog(this, tvTime.getText().toString());
        dateDialog.show();
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);

        // Only the confirm button writes the selected date back; cancel and an outside tap leave
        // the text unchanged.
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

    //    获取用户资料
    private void getUserData() {
        // The request is identified only by the stored user name, sent as "mobile" inside the JSON
        // "params" field.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> jsonMap = new HashMap<String, String>();
        jsonMap.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject = new JSONObject(jsonMap);
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "me")
                .params("method", "getmodel")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        UserInfoData entity = new Gson().fromJson(str, UserInfoData.class);
                        if (entity != null) {
                            // The form is filled from element 0 of the data list only when the
                            // status is "1"; any other status leaves the fields empty.
                            if (entity.getStatus().equals("1")) {
                                showInfo(entity.getData().get(0));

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


    //    保存资料
    public void saveUserData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> jsonMap = new HashMap<String, String>();
        jsonMap.put("mobile", MyApp.getInstance().getUserName());//手机号码
        jsonMap.put("Date_of_birth", briTv.getText().toString());//生日
        jsonMap.put("city", cityTv.getText().toString());//城市
        jsonMap.put("Blood_type", xxTv.getText().toString());//血型
        jsonMap.put("educational_backgrounds", jyBjTv.getText().toString().trim());//教育背景
        jsonMap.put("Real_name", realNameEt.getText().toString().trim());//真实姓名
        jsonMap.put("card_No", sfzhEt.getText().toString().trim());//身份证号
        jsonMap.put("phone", phoneEt.getText().toString().trim());//联系电话
        // Only the exact text "是" is sent as "1"; "否" and an empty field are both sent as "0".
        jsonMap.put("is_driver", isCzTv.getText().toString().trim().equals("是") ? "1" : "0");//是否持证
        jsonMap.put("car_Models", cxTv.getText().toString());//车型
        jsonMap.put("car_colour", clYsTv.getText().toString().trim());//车身颜色
        jsonMap.put("Drivers_license", jszEt.getText().toString().trim());//驾驶证
        jsonMap.put("License_plate", cpEt.getText().toString().trim());//车牌号
        jsonMap.put("Carimgs", "");//车辆照片
        jsonMap.put("Occupation", zyEt.getText().toString().trim());//职业
        jsonMap.put("Head_portrait", "");//头像
        jsonMap.put("nickname", nickEt.getText().toString().trim());//昵称

        // The whole map becomes one JSON string sent in the "params" field, in the same format
        // getUserData uses.
        JSONObject jsonObject = new JSONObject(jsonMap);
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "me")
                .params("method", "updadd")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        StatuEntity entity = new Gson().fromJson(str, StatuEntity.class);
                        if (entity != null) {
                            // The server's message is shown for every parsed reply, but the screen
                            // closes only when the status is "1", so on failure the user can
                            // correct the form and try again.
                            $toast(entity.getMsg());
                            if (entity.getStatus().equals("1")) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String cityName;
        try {
            cityName = data.getStringExtra("cityName");
            switch (requestCode) {

                // Only the city picker's request code updates a view; results for any other code
                // are ignored.
                case Constant.ACTIVITY_JUMP_REQUEST_CODE_O:
                    cityTv.setText(cityName);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }

    }
}
