/*
 * Shows one line's detail: image, summary, one row per price with buy and cart buttons, and an
 * itinerary list. Ticket and hotel types are forwarded to other screens instead. initView binds
 * the views first, since ZActivity calls it before initData. initData then reads the extras and
 * either forwards and finishes or calls getLineData, whose success passes the first data item to
 * showLine. lineId is shared by the request and by priceBundle, which sends it with each price row
 * to ZBuyOneActivity or ZCartOneActivity.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.XlxcAdapter;
import com.veltazo.app.domain.NewxlBean;
import com.veltazo.app.hotel.hotel_info_a;
import com.veltazo.app.main.scenic_info;
import com.veltazo.app.utils.GlideUtils;
import com.veltazo.app.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 产品详情: 线路显示详情、价格和行程; 门票、酒店转到 scenic_info / hotel_info_a
 */
public class XDetailActivity extends ZActivity {
    private TextView titleTv;
    private ImageView detailImg;
    private TextView nameTv;
    private TextView infoTv;
    private LinearLayout priceLayout;
    private MyListView xcList;
    /**
     * Id from the extras, used for the request and copied into every price row's extras.
     */
    private String lineId = "";
    /**
     * Itinerary rows handed to XlxcAdapter; cleared and refilled on each showLine.
     */
    private List<NewxlBean.DataBean.XcBean> xcData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.z_xdetail_view;
    }

    /**
     * Runs before initData, so titleTv already exists when the title is set.
     */
    @Override
    protected void initView() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        detailImg = (ImageView) findViewById(R.id.detail_img);
        nameTv = (TextView) findViewById(R.id.name_tv);
        infoTv = (TextView) findViewById(R.id.info_tv);
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        xcList = (MyListView) findViewById(R.id.xc_list);
        findViewById(R.id.back_view).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        lineId = bundle.getString(Constant.LINE_TYPE_ID);
        titleTv.setText(bundle.getString(Constant.LINE_TITLE));
        String type = bundle.getString(Constant.ZC_TYPE);
        // "门票" goes to scenic_info and "酒店" to hotel_info_a, passing the id as "sid"; finish and
        // return mean this screen never loads a line. Any other type, including null, falls
        // through to the line request.
        if ("门票".equals(type) || "酒店".equals(type)) {
            Intent intent = new Intent(this, "门票".equals(type) ? scenic_info.class : hotel_info_a.class);
            intent.putExtra("sid", lineId);
            startActivity(intent);
            finish();
            return;
        }
        getLineData();
    }

    //---------------网络请求--------------------
    private void getLineData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", lineId);
        // Body is {"ID": lineId} for module "line", method "getmodel".
        OkGo.post(Constant.BASE_URL).tag(this)
                .params("module", "line")
                .params("method", "getmodel")
                .params("params", new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        NewxlBean bean = new Gson().fromJson(s, NewxlBean.class);
                        // A status other than "1" shows the server message and leaves the detail
                        // views unfilled.
                        if (!"1".equals(bean.getStatus())) {
                            $toast(bean.getMsg());
                            return;
                        }
                        showLine(bean.getData().get(0));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    private void showLine(NewxlBean.DataBean data) {
        // Only the first line-info entry is displayed.
        NewxlBean.DataBean.LineInfoBean line = data.getLineInfo().get(0);
        nameTv.setText(line.getName());
        // Example: departure "A", 5 days and mode "B" give "A出发  5天  B".
        infoTv.setText(line.getDeparture() + "出发  " + line.getDays() + "天  " + line.getTripMode());
        GlideUtils.showImage(detailImg, Constant.IMAGE_PATH + line.getLineImg());
        // Cleared first so that a repeated showLine does not stack rows.
        priceLayout.removeAllViews();
        if (data.getPrcielist() != null) {
            // Final so each row's listeners capture that row's own price.
            for (final NewxlBean.DataBean.PrcielistBean price : data.getPrcielist()) {
                // Inflated against priceLayout for its layout params but not attached; addView
                // below attaches it.
                View row = LayoutInflater.from(this).inflate(R.layout.z_detail_price_item, priceLayout, false);
                ((TextView) row.findViewById(R.id.type_tv)).setText(price.getLine_price_type());
                ((TextView) row.findViewById(R.id.price_tv)).setText("￥" + price.getSell_price());
                row.findViewById(R.id.buy_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        $startActivity(ZBuyOneActivity.class, priceBundle(price));
                    }
                });
                row.findViewById(R.id.cart_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        $startActivity(ZCartOneActivity.class, priceBundle(price));
                    }
                });
                priceLayout.addView(row);
            }
        }
        xcData.clear();
        if (data.getXc() != null) {
            xcData.addAll(data.getXc());
        }
        // A new adapter is set over the shared xcData on each call.
        xcList.setAdapter(new XlxcAdapter(this, xcData));
    }

    /**
     * Extras for the buy and cart screens: line id, price id made a string by concatenation, and
     * price type name.
     */
    private Bundle priceBundle(NewxlBean.DataBean.PrcielistBean price) {
        Bundle bundle = new Bundle();
        bundle.putString("LINE_TYPE_ID", lineId);
        bundle.putString("price_type_ID", "" + price.getID());
        bundle.putString("price_type_name", price.getLine_price_type());
        return bundle;
    }

    /**
     * Only back is handled here; price rows have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
        }
    }
}
