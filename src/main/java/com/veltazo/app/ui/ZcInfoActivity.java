/*
 * Shows a read-only detail screen for a Zc1Entity passed in through the launching Intent and lets
 * the user delete that record on the server. initData reads the saved city name, makes fabuTv
 * visible as the delete action, takes the entity from the extras and fills the text fields through
 * showInfo. Clicking fabuTv posts a delete request carrying the entity's ID and the current user
 * name. A reply status of "1" shows a toast and closes the screen; any other status shows the
 * server's message. Fields marked @Bind stay null until the generated view binder has run.
 */
package com.veltazo.app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.JqEntityy;
import com.veltazo.app.entity.Zc1Entity;
import com.veltazo.app.main.SharedConfig;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ZcInfoActivity extends ZActivity {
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
    TextView ppEt;
    @Bind(R.id.cx_et)
    TextView cxEt;
    @Bind(R.id.price_et)
    TextView priceEt;
    @Bind(R.id.qc_time_tv)
    TextView qcTimeTv;
    @Bind(R.id.zy_day_tv)
    TextView zyDayTv;
    @Bind(R.id.remark_tv)
    TextView remarkTv;
    @Bind(R.id.c_phone_tv)
    TextView cphoneTv;
    @Bind(R.id.ct_person_tv)
    TextView ctPersonTv;
    @Bind(R.id.hc_md_et)
    TextView hc_md_et;
    private PopupWindow popupWindow;
    private String cityName;
    private SharedPreferences shared;
    private boolean isCity = false;
    private Zc1Entity zc1Entity;

    /**
     * The layout returned here must contain every id bound above, or the binder's required-view
     * lookup fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.zc_info_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // If CityName was never saved, cityName becomes an empty string.
        shared = new SharedConfig(this).GetConfig();
        cityName = shared.getString("CityName", "");
        fabuTv.setText("删除");
        fabuTv.setVisibility(View.VISIBLE);
        // The launching Intent must carry the entity as a Serializable under BUNDLE_OBJECT_P,
        // because showInfo and delete both read zc1Entity.
        zc1Entity = (Zc1Entity) getIntent().getExtras().getSerializable("BUNDLE_OBJECT_P");
        titleTv.setText(zc1Entity.getBrand());
        showInfo();
    }

    /**
     * Copies entity fields into the bound TextViews, one field per view; the brand appears both
     * here in ppEt and in the title.
     */
    private void showInfo() {
        czFsEt.setText(zc1Entity.getTakeShop());
        qcCsEt.setText(zc1Entity.getTakeCity());
        hcCsEt.setText(zc1Entity.getReturnCity());
        ppEt.setText(zc1Entity.getBrand());
        cxEt.setText(zc1Entity.getType());
        priceEt.setText(zc1Entity.getPrice());
        qcTimeTv.setText(zc1Entity.getTakeDate());
        zyDayTv.setText(zc1Entity.getDays());
        remarkTv.setText(zc1Entity.getMemo());
        cphoneTv.setText(zc1Entity.getTelephone());
        ctPersonTv.setText(zc1Entity.getContactPerson());
        hc_md_et.setText(zc1Entity.getReturnShop());
    }


    /**
     * Receives clicks from both bound views, and the generated binder routes those same ids here
     * through debounced listeners.
     */
    @Override
    @OnClick({R.id.back_view, R.id.fabu_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                delete();
                break;
        }
    }

    /**
     * Builds the request body from a two-key map; for an ID of 12 and user name u1 it sends
     * {"ID":"12","mobile":"u1"}, with key order following HashMap iteration.
     */
    private void delete() {
        String userName = MyApp.getInstance().getUserName();
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", zc1Entity.getID());
        map.put("mobile", userName);

        JSONObject jsonObject = new JSONObject(map);
        // module and method select the delete action on the endpoint, and tag(this) labels the
        // request with this activity so OkGo can cancel it by tag.
        OkGo.post("http://www.travel.example/ashx/entry.ashx")
                .params("module", "zcy")
                .params("method", "del")
                .params("params", jsonObject.toString())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is parsed as a JqEntityy, and its status is compared as the string "1",
                // not as a number.
                JqEntityy jqEntityy = new Gson().fromJson(s, JqEntityy.class);
                if (jqEntityy.getStatus().equals("1")) {
                    $toast("删除成功");
                    // On success the screen closes, so the deleted record is no longer shown.
                    $finish();
                } else {
                    $toast(jqEntityy.getMsg());
                }
            }
        });
    }

}
