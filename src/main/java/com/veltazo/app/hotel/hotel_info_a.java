/*
 * Shows one hotel and its bookable room types. onCreate binds the views and reads sid, then
 * getData posts a hotel getmodel request while a loading dialog is open. On status "1", show fills
 * the header and inflates one price row per room; each row's buttons go through book to the buy or
 * cart screen.
 */
package com.veltazo.app.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.veltazo.app.entity.HotelEntity;
import com.veltazo.app.ui.UIHelper;
import com.veltazo.app.ui.ZBuyThreeActivity;
import com.veltazo.app.ui.ZCartThreeActivity;
import com.veltazo.app.utils.GlideUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 酒店详情: sid 酒店id; 酒店及其房型
 */
public class hotel_info_a extends Activity {
    private ImageView hotelImg;
    private TextView nameTv;
    private TextView infoTv;
    private TextView contentTv;
    private LinearLayout priceLayout;
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_info_a);
        ((TextView) findViewById(R.id.title_tv)).setText("酒店");
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotelImg = (ImageView) findViewById(R.id.detail_img);
        nameTv = (TextView) findViewById(R.id.name_tv);
        infoTv = (TextView) findViewById(R.id.info_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        sid = getIntent().getStringExtra("sid");
        getData();
    }

    private void getData() {
        // Created before the request so the callbacks can capture it as final and dismiss it
        // later.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The server takes params as one JSON string, for example {"id":"12"} for sid 12.
        map.put("id", sid);
        OkGo.post(Constant.BASE_URL).tag(this)
                .params("module", "hotel")
                .params("method", "getmodel")
                .params("params", new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HotelEntity bean = new Gson().fromJson(s, HotelEntity.class);
                        // Status is compared as the string "1"; any other value, null included,
                        // shows msg and skips show, so the page keeps its empty views.
                        if (!"1".equals(bean.getStatus())) {
                            Toast.makeText(hotel_info_a.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        show(bean.getData().get(0));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Runs after either outcome, so the dialog closes even when the request
                        // fails.
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Fills the header from one hotel and rebuilds the price rows; a row's price text is ￥, the
     * price, a slash and the room name, for example price 280 and name room give ￥280/room.
     */
    private void show(HotelEntity.DataBean hotel) {
        nameTv.setText(hotel.getHotelname());
        // Joins city, two spaces and the click count, for example city Hangzhou and click 35 give
        // "Hangzhou  35人浏览".
        infoTv.setText(hotel.getHotelcity() + "  " + hotel.getClick() + "人浏览");
        contentTv.setText(hotel.getHotelcontenta());
        GlideUtils.showImage(hotelImg, Constant.IMAGE_PATH + hotel.getHotelimg());
        // Clears old rows first so a repeat call to show does not duplicate the price list.
        priceLayout.removeAllViews();
        if (hotel.getRooms() != null) {
            for (final HotelEntity.DataBean.RoomsBean room : hotel.getRooms()) {
                View row = LayoutInflater.from(this).inflate(R.layout.z_detail_price_item, priceLayout, false);
                ((TextView) row.findViewById(R.id.type_tv)).setText(room.getHotelmodelName());
                ((TextView) row.findViewById(R.id.price_tv)).setText("￥" + room.getPrice() + "/" + room.getName());
                row.findViewById(R.id.buy_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        book(ZBuyThreeActivity.class, room);
                    }
                });
                row.findViewById(R.id.cart_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        book(ZCartThreeActivity.class, room);
                    }
                });
                priceLayout.addView(row);
            }
        }
    }

    /**
     * Starts the given screen with only the room's ID under LINE_TYPE_ID; the buy and cart screens
     * both receive this one extra.
     */
    private void book(Class<?> cls, HotelEntity.DataBean.RoomsBean room) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("LINE_TYPE_ID", room.getID());
        startActivity(intent);
    }
}
