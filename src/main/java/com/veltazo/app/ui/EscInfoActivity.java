/*
 * Shows one used-car listing, passed in as a serialized Care1Entity, and lets the user delete it.
 * initData reads the entity, titles the page with its brand and fills the bound text views. The
 * header's publish button is relabelled as a delete button. Deleting posts the listing ID and the
 * logged-in user's mobile to the "esc" module, and the page closes when the server answers status
 * "1".
 */
package com.veltazo.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.Care1Entity;
import com.veltazo.app.entity.StatuEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 二手车详情
 */
public class EscInfoActivity extends ZActivity {
    /**
     * These fields are filled by the generated ViewBinder, so they are usable only after binding
     * and must keep these ids.
     */
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.fabu_tv)
    TextView fabuTv;
    @Bind(R.id.mc_tv)
    TextView mcTv;
    @Bind(R.id.cl_ys_et)
    TextView clYsEt;
    @Bind(R.id.cl_nf_et)
    TextView clNfEt;
    @Bind(R.id.pp_et)
    TextView ppEt;
    @Bind(R.id.cx_et)
    TextView cxEt;
    @Bind(R.id.price_et)
    TextView priceEt;
    @Bind(R.id.xs_gls_tv)
    TextView xsGlsTv;
    @Bind(R.id.cz_desc_tv)
    TextView czDescTv;
    @Bind(R.id.c_phone_tv)
    TextView cphoneTv;
    @Bind(R.id.ct_person_tv)
    TextView ctPersonTv;
    @Bind(R.id.city_tv)
    TextView cityTv;
    private Care1Entity care1Entity;

    @Override
    protected int getLayoutId() {
        return R.layout.esc_info_view;
    }

    @Override
    protected void initData() {
        super.initData();
        fabuTv.setText("删除");
        fabuTv.setVisibility(View.VISIBLE);
        // The caller must put the entity under Constant.BUNDLE_OBJECT_P, as EscListActivity does.
        // Without extras, getExtras returns null and this line throws.
        care1Entity = (Care1Entity) getIntent().getExtras().getSerializable(Constant.BUNDLE_OBJECT_P);
        titleTv.setText(care1Entity.getBrand());
        showInfo();
    }

    private void showInfo() {
        mcTv.setText(care1Entity.getTypesell());
        clYsEt.setText(care1Entity.getColor());
        clNfEt.setText(care1Entity.getYear());
        ppEt.setText(care1Entity.getBrand());
        cxEt.setText(care1Entity.getType());
        priceEt.setText(care1Entity.getPrice());
        xsGlsTv.setText(care1Entity.getKm());
        czDescTv.setText(care1Entity.getMemo());
        cphoneTv.setText(care1Entity.getTelephone());
        ctPersonTv.setText(care1Entity.getContactPerson());
        cityTv.setText(care1Entity.getCity());
    }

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

    private void delete() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", care1Entity.getID());
        map.put("mobile", MyApp.getInstance().getUserName());
        // The map is sent as a JSON string in the "params" form field, next to module and method.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post(Constant.BASE_URL)
                .params("module", "esc")
                .params("method", "del")
                .params("params", jsonObject.toString())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StatuEntity statuEntity = new Gson().fromJson(s, StatuEntity.class);
                // Any status other than "1" shows the server's message and keeps the page open.
                if (statuEntity.getStatus().equals("1")) {
                    $toast("删除成功");
                    $finish();
                } else {
                    $toast(statuEntity.getMsg());
                }
            }
        });
    }
}
