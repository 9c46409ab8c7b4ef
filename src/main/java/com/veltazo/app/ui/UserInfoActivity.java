/*
 * Shows the signed-in user's profile, fetched from the backend each time the screen resumes, and
 * offers an edit button that opens UpUserInfoActivity. initData sets the title and shows the fabu
 * view. onResume calls getUserData, which posts the user's mobile and, on status "1", passes the
 * first returned record to showInfo to fill the text fields. Because the fetch runs in onResume,
 * coming back from the edit screen reloads the data.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.UserInfoData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UserInfoActivity extends ZActivity {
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
    @Bind(R.id.real_name_tv)
    TextView realNameTv;
    @Bind(R.id.sfzh_tv)
    TextView sfzhTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.is_cz_tv)
    TextView isCzTv;
    @Bind(R.id.cx_tv)
    TextView cxTv;
    @Bind(R.id.cl_ys_tv)
    TextView clYsTv;
    @Bind(R.id.jsz_tv)
    TextView jszTv;
    @Bind(R.id.cp_tv)
    TextView cpTv;
    @Bind(R.id.cl_images_tv)
    TextView clImagesTv;
    @Bind(R.id.zy_tv)
    TextView zyTv;
    @Bind(R.id.nick_tv)
    TextView nickTv;

    @Override
    protected int getLayoutId() {
        return R.layout.z_userinfo_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // fabuTv serves here as the edit button, labelled 编辑 and made visible; its taps reach
        // onClick.
        titleTv.setText("个人资料");
        fabuTv.setText("编辑");
        fabuTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserData();
    }

    /**
     * Copies each field of one record into its matching TextView. The driver flag is the only
     * value transformed: "0" shows 否 (no), while "1" or any other string shows 是 (yes).
     */
    private void showInfo(UserInfoData.DataBean item) {
        //生日
        briTv.setText(item.getDate_of_birth());
        //城市
        cityTv.setText(item.getCity());
        //血型
        xxTv.setText(item.getBlood_type());
        //教育背景
        jyBjTv.setText(item.getEducational_backgrounds());
        // 姓名
        realNameTv.setText(item.getReal_name());
        // 身份证号
        sfzhTv.setText(item.getCard_No());
        // 电话
        phoneTv.setText(item.getPhone());
        // 是否车主
        isCzTv.setText(item.getIs_driver().equals("0") ? "否" : "是");
        // 车系
        cxTv.setText(item.getCar_Models());
        // 车辆颜色
        clYsTv.setText(item.getCar_colour());
        // 驾驶证号码
        jszTv.setText(item.getDrivers_license());
        // 车牌号
        cpTv.setText(item.getLicense_plate());
        // 职业
        zyTv.setText(item.getOccupation());
        // 昵称
        nickTv.setText(item.getNickname());

    }


    @OnClick({R.id.back_view, R.id.fabu_tv})
    @Override
    public void onClick(View view) {

        // Both bound views share this handler and are told apart by id. Back closes the screen;
        // fabu opens the edit screen, after which onResume fetches the data again.
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                $startActivity(UpUserInfoActivity.class);
                break;
        }
    }


    /**
     * The dialog is shown before the request and closed in onAfter, which OkGo calls after success
     * or failure, so it closes either way.
     */
    private void getUserData() {
        final Dialog dialog = UIHelper.ShowDialog(UserInfoActivity.this,
                getString(R.string.loading));
        dialog.show();
        Map<String, String> map = new HashMap<>();
        // The stored user name is sent as the mobile number. It is wrapped as a one-key JSON
        // object and sent in the params form field next to module and method.
        map.put("mobile", MyApp.getInstance().getUserName());
        JSONObject jsonObject = new JSONObject(map);

        // Tagging the request with this activity lets it be cancelled by that tag.
        OkGo.post("http://www.backend.example/ashx/entry.ashx")
                .params("module", "me")
                .params("method", "getmodel")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A response that parses to null is ignored. Status "1" means data exists,
                        // and only its first element is shown. Any other status shows a toast
                        // asking the user to edit their profile.
                        UserInfoData userInfoData = new Gson().fromJson(s, UserInfoData.class);
                        if (userInfoData != null) {
                            if (userInfoData.getStatus().equals("1")) {
                                showInfo(userInfoData.getData().get(0));
                            } else {
                                $toast("没有数据，请编辑。");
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
