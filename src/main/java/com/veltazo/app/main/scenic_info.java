/*
 * Shows one scenic spot's ticket types. onCreate shows the sPrice text and mp_url image at once if
 * given, then getData posts a scenic getmodel request with sid while a loading dialog is open. On
 * status "1", show fills the name and content, loads the server image only if no mp_url was
 * passed, and inflates one row per price type whose buttons go through book to the buy or cart
 * screen.
 */
package com.veltazo.app.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.domain.NewScenicBean;
import com.veltazo.app.ui.UIHelper;
import com.veltazo.app.ui.ZBuyTwoActivity;
import com.veltazo.app.ui.ZCartTwoActivity;
import com.veltazo.app.utils.GlideUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 景点(门票)详情: sid 景点id, sPrice 价格文字, mp_url 图片地址 (都可能没有)
 */
public class scenic_info extends Activity {
    private ImageView scenicImg;
    private TextView nameTv;
    private TextView infoTv;
    private TextView contentTv;
    private LinearLayout priceLayout;
    private String sid;
    /**
     * Remembered so show can tell whether an image was already loaded from the extra.
     */
    private String mpUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenic_info);
        ((TextView) findViewById(R.id.title_tv)).setText("门票");
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scenicImg = (ImageView) findViewById(R.id.detail_img);
        nameTv = (TextView) findViewById(R.id.name_tv);
        infoTv = (TextView) findViewById(R.id.info_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        sid = getIntent().getStringExtra("sid");
        mpUrl = getIntent().getStringExtra("mp_url");
        String sPrice = getIntent().getStringExtra("sPrice");
        // Without the extra, infoTv keeps its layout text; show never sets it, so the server
        // response does not supply this line.
        if (sPrice != null) {
            infoTv.setText(sPrice);
        }
        // isEmpty covers both null and "", so an empty extra falls back to the server image later.
        if (!TextUtils.isEmpty(mpUrl)) {
            GlideUtils.showImage(scenicImg, mpUrl);
        }
        getData();
    }

    private void getData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", sid);
        // Tagged with the activity, so the request can be cancelled by that tag.
        OkGo.post(Constant.BASE_URL).tag(this)
                .params("module", "scenic")
                .params("method", "getmodel")
                .params("params", new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        NewScenicBean bean = new Gson().fromJson(s, NewScenicBean.class);
                        // Only the string "1" counts as success; any other status shows msg and
                        // leaves the page as onCreate built it.
                        if (!"1".equals(bean.getStatus())) {
                            Toast.makeText(scenic_info.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        show(bean.getData().get(0));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter follows either outcome, so the dialog closes on failure too.
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Uses the first scenic entry of data for the name, content and image, and data's own price
     * list for the rows.
     */
    private void show(NewScenicBean.DataBean data) {
        NewScenicBean.DataBean.ScenicBean scenic = data.getScenic().get(0);
        nameTv.setText(scenic.getScenicName());
        contentTv.setText(scenic.getScenicContentA());
        // Skipped when mp_url was given, so the image loaded in onCreate is not replaced.
        if (TextUtils.isEmpty(mpUrl)) {
            GlideUtils.showImage(scenicImg, Constant.IMAGE_PATH + scenic.getScenicImg());
        }
        priceLayout.removeAllViews();
        // A missing price list leaves no rows, and so no buy or cart buttons.
        if (data.getPrcielist() != null) {
            for (final NewScenicBean.DataBean.PrcielistBean price : data.getPrcielist()) {
                View row = LayoutInflater.from(this).inflate(R.layout.z_detail_price_item, priceLayout, false);
                ((TextView) row.findViewById(R.id.type_tv)).setText(price.getScenic_Price_type());
                ((TextView) row.findViewById(R.id.price_tv)).setText("￥" + price.getSell_price());
                row.findViewById(R.id.buy_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        book(ZBuyTwoActivity.class, price);
                    }
                });
                row.findViewById(R.id.cart_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        book(ZCartTwoActivity.class, price);
                    }
                });
                priceLayout.addView(row);
            }
        }
    }

    /**
     * Unlike the hotel page, sends the spot id as LINE_TYPE_ID together with the price entry's ID
     * and type name; prefixing "" makes the ID a String extra whatever type getID returns.
     */
    private void book(Class<?> cls, NewScenicBean.DataBean.PrcielistBean price) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("LINE_TYPE_ID", sid);
        intent.putExtra("price_type_ID", "" + price.getID());
        intent.putExtra("price_type_name", price.getScenic_Price_type());
        startActivity(intent);
    }
}
