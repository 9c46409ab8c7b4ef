/*
 * Edits the per-level distribution prices of one product. initData first calls readExtras, which
 * subclasses extend to fill choiceIds and choiceNames, then shows the price-type selector only if
 * choices exist, and calls getlvData to add one price row per subordinate level. Saving goes
 * through isFb, which checks the form, and then getFbData, which sends the non-empty prices.
 * levels and priceEts are filled together in the same order, and getFbData pairs them by index, so
 * the two lists must stay aligned.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.ZpopAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.FirstShopUp;
import com.veltazo.app.entity.FirstShopUpData;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.entity.YqfxData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 设置产品 LINE_TYPE_ID 各分销级别的价格（门票、签证等没有价格行的产品）。
 * MyShopFirstActivity11/33/333 用同一个表单，只是从 extras 读的东西不同。
 */
public class MyShopFirstActivity222 extends ZActivity {

    /**
     * Product id read from LINE_TYPE_ID and sent as lineid when saving.
     */
    protected String lineId;
    /**
     * Chosen price row or room id; it may come from the extras or be set by the popup, and isFb
     * refuses to save while it is null and choices exist.
     */
    protected String priceId;
    // 可选的价格行或房型，没有时为空
    protected List<String> choiceIds = new ArrayList<>();
    /**
     * Display labels, index-aligned with choiceIds; the popup maps a tapped position back to the
     * id at the same index.
     */
    protected List<String> choiceNames = new ArrayList<>();

    private TextView priceTv;
    private LinearLayout levelLl;
    /**
     * Levels in the order their rows were added; entry i belongs to the EditText at index i of
     * priceEts.
     */
    private List<YqfxData.DataBean> levels = new ArrayList<>();
    private List<EditText> priceEts = new ArrayList<>();
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.z_shop_first_view;
    }

    /**
     * Hook called from initData before any view depends on the choices; overrides call super first
     * so that lineId and priceId are read too.
     */
    protected void readExtras(Bundle bundle) {
        lineId = bundle.getString("LINE_TYPE_ID");
        priceId = bundle.getString("priceId");
    }

    @Override
    protected void initData() {
        super.initData();
        readExtras(getIntent().getExtras());
        ((TextView) findViewById(R.id.title_tv)).setText("分销价格");
        TextView fabuTv = (TextView) findViewById(R.id.fabu_tv);
        fabuTv.setVisibility(View.VISIBLE);
        fabuTv.setText("保存");
        fabuTv.setOnClickListener(this);
        findViewById(R.id.back_view).setOnClickListener(this);
        priceTv = (TextView) findViewById(R.id.price_tv);
        priceTv.setOnClickListener(this);
        // Evaluated after readExtras, so only the choices added there decide whether the selector
        // is shown.
        priceTv.setVisibility(choiceIds.isEmpty() ? View.GONE : View.VISIBLE);
        levelLl = (LinearLayout) findViewById(R.id.level_ll);
        getlvData();
    }

    // 当前用户的下级分销级别，每个级别一行价格
    public void getlvData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", MyApp.getInstance().getUserName());
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "mynext")
                .params("params", new JSONObject(map).toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        YqfxData yqfxData = new Gson().fromJson(s, YqfxData.class);
                        // An empty body leaves the form with no level rows and no message; a
                        // response without data shows the server message instead.
                        if (yqfxData == null) {
                            return;
                        }
                        if (yqfxData.getData() == null) {
                            $toast(yqfxData.getMsg());
                            return;
                        }
                        for (YqfxData.DataBean level : yqfxData.getData()) {
                            // Inflated with levelLl as parent but not attached, so the row gets
                            // its layout params and is added explicitly below.
                            View row = LayoutInflater.from(MyShopFirstActivity222.this).inflate(R.layout.z_shop_level_item, levelLl, false);
                            ((TextView) row.findViewById(R.id.level_tv)).setText(level.getLevelName());
                            levels.add(level);
                            priceEts.add((EditText) row.findViewById(R.id.price_et));
                            levelLl.addView(row);
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    public void getFbData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        FirstShopUpData data = new FirstShopUpData();
        data.setLineid(lineId);
        data.setPriceID(priceId);
        data.setMobile(MyApp.getInstance().getUserName());
        // Levels with a blank price are left out, e.g. three levels with "10", "" and "12" send
        // two entries.
        for (int i = 0; i < levels.size(); i++) {
            String price = priceEts.get(i).getText().toString().trim();
            if (!price.equals("")) {
                FirstShopUp up = new FirstShopUp();
                up.setLevelID(levels.get(i).getLevelID());
                up.setPrice(price);
                data.getPricelist().add(up);
            }
        }
        // Serialized with Gson rather than a flat JSONObject map because the payload holds the
        // nested pricelist.
        OkGo.post("http://www.app-server.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "myshopprice")
                .params("params", new Gson().toJson(data))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StatuEntity entity = new Gson().fromJson(s, StatuEntity.class);
                        if (entity != null) {
                            $toast(entity.getMsg());
                            // The screen closes only on status "1"; any other status keeps the
                            // entered prices for another try.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.fabu_tv:
                isFb();
                break;
            case R.id.price_tv:
                initPopWindow();
                break;
        }
    }

    /**
     * Two checks guard the save: a price type is required when choices exist, and at least one
     * level needs a non-blank price. The first such field found starts getFbData and ends the
     * loop.
     */
    private void isFb() {
        if (!choiceIds.isEmpty() && priceId == null) {
            $toast("请选择价格类型");
            return;
        }
        for (EditText et : priceEts) {
            if (!et.getText().toString().trim().equals("")) {
                getFbData();
                return;
            }
        }
        $toast("请输入价格");
    }

    private void initPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.z_pop_view, null);
        // The width follows the selector and the height is 90 pixels per choice, e.g. 3 choices
        // give 270.
        popupWindow = new PopupWindow(view, priceTv.getWidth(), choiceNames.size() * 90);
        ListView list_view = (ListView) view.findViewById(R.id.list_view);
        list_view.setAdapter(new ZpopAdapter(this, choiceNames));
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceTv.setText(choiceNames.get(position));
                // Stores the id at the tapped index, which relies on choiceIds and choiceNames
                // having been filled in step.
                priceId = choiceIds.get(position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, set together with focusable and outside-touchable, lets an
        // outside touch or the back key close the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(priceTv);
    }
}
