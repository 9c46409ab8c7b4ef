/*
 * Shows a list of ticket items for the category passed in the intent. onCreate binds the views and
 * calls initData, which posts a JSON query built from the category, the city and the position
 * values. The success callback parses the reply into mlist and only then calls initRecycler, so
 * the list stays empty until a reply arrives. Each row shows the name, distance, prices and sales
 * count. Tapping the row opens the scenic detail screen, and its comment label opens the comment
 * screen.
 */
package com.veltazo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.MyQuickAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.domain.LeibBean;
import com.veltazo.app.domain.LeiblbBean;
import com.veltazo.app.main.scenic_info;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 *门票列表页
 */

public class LeibLbActivity extends Activity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl)
    RecyclerView rl;
    /**
     * Filled from the server reply and handed to the adapter; it stays null until the first
     * successful response.
     */
    private List<LeiblbBean.DataBean> mlist;
    private LeibBean.DataBean bean;
    private String city;
    private MyQuickAdapter<LeiblbBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leib_lb);
        // Must run before initData, because it injects title and rl, which initData and
        // initRecycler then use.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The caller must put a LeibBean.DataBean under "bean"; if the extra is missing, getName
        // throws NullPointerException.
        bean = (LeibBean.DataBean) getIntent().getSerializableExtra("bean");
        title.setText(bean.getName());
        city = getIntent().getStringExtra("city");
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        // MyApp.Jd and MyApp.Wd are joined with a comma into one "gsp" value.
        map.put("gsp", MyApp.Jd + "," + MyApp.Wd);
        map.put("id", "" + bean.getID());
        map.put("typeID", "" + bean.getData_type());
        // Only the first page, of 25 items, is requested, and no later page is loaded.
        map.put("pagesize", "25");
        map.put("pageindex", "1");
        // The map becomes the JSON string sent in the single "params" form field, alongside module
        // and method.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.tour-app.example/ashx/entry.ashx")
                .params("module", "tg")
                .params("method", "sdates")
                .params("params", jsonObject.toString())
                .headers("Content-Type", "application/json;charset=UTF-8")
                .headers("Authorization", MyApp.getInstance().getUserName() + ":" + MyApp.getInstance().getPassword())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // This local shadows the bean field; each reply replaces mlist, and
                        // initRecycler builds a new adapter.
                        LeiblbBean bean = new Gson().fromJson(s, LeiblbBean.class);
                        mlist = bean.getData();
                        initRecycler();

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }
                });

    }

    private void initRecycler() {
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyQuickAdapter<LeiblbBean.DataBean>(R.layout.lblbitem, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final LeiblbBean.DataBean bean) {
                super.convert(baseViewHolder, bean);
                // Rows are recycled, so each bind loads the image again from the fixed host joined
                // to the item's image path.
                final ImageView img = baseViewHolder.getView(R.id.scenic_img);
                Glide.with(LeibLbActivity.this).load("http://www.tour-app.example/" + bean.getScenicImg()).into(img);
                baseViewHolder.setText(R.id.name, bean.getScenicName() + "(相距" + bean.getDistance() + ")");
                baseViewHolder.setText(R.id.jj, bean.getScenicContentA());
                // The current price and the counter price both come from the first entry of
                // getPrices, so every item needs at least one price or get(0) throws.
                baseViewHolder.setText(R.id.xj, "现价¥" + bean.getPrices().get(0).getSell_price());
                baseViewHolder.setText(R.id.msj, "门市价¥" + bean.getPrices().get(0).getXj());
                baseViewHolder.setText(R.id.xl, "已售:" + bean.getSellcount());
                LinearLayout ll = baseViewHolder.getView(R.id.ll_click);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(LeibLbActivity.this, scenic_info.class);
                        // The id is passed as a string, and the image URL is built the same way as
                        // in the row, so the detail screen gets the same picture.
                        in.putExtra("sid", "" + bean.getId());
                        in.putExtra("sPrice", bean.getPrices().get(0).getSell_price());
                        in.putExtra("mp_url", "http://www.tour-app.example/" + bean.getScenicImg());
                        startActivity(in);
                    }
                });
                TextView ckpl = baseViewHolder.getView(R.id.ckpl);
                ckpl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentActivity.goComment(LeibLbActivity.this, "" + bean.getId(), "门票");
                    }
                });

            }
        };
        rl.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
