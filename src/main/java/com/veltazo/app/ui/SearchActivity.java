/*
 * Shows a searchable list of routes, tickets or hotels in one pull-to-refresh list. initData
 * copies an optional query from the launching intent into the search box, reads the saved city and
 * sets up the list, whose onRefresh loads page 1. Every load goes through getListData, which posts
 * the page, query, city and user with the current module; on success it parses the reply into that
 * module's own list and adapter. The fields module and pageNo are shared state: tab switches,
 * searches and pull-downs reset pageNo to 1, while load-more increments it.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.HotelAdapter;
import com.veltazo.app.adapter.MpAdapter;
import com.veltazo.app.adapter.SearchAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.HeWeather;
import com.veltazo.app.entity.Hotel1Entity;
import com.veltazo.app.entity.JqEntityy;
import com.veltazo.app.entity.LintType;
import com.veltazo.app.entity.SearchEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SearchActivity extends ZActivity {


    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Each adapter is created on the first successful reply for its module and then reused, so
     * switching tabs keeps the other modules' lists in memory.
     */
    private SearchAdapter mAdapter;

    private MpAdapter mPAdapter;//门票

    private HotelAdapter mJAdapter;//酒店


    @Bind(R.id.back_view)
    ImageView back_view;//返回
    @Bind(R.id.title_tv)
    TextView title_tv;//标题
    @Bind(R.id.search_et)
    EditText searchEt;


    @Bind(R.id.search_btn)
    ImageButton searchBtn;


    @Bind(R.id.xl_tv)
    TextView xlTv;

    @Bind(R.id.mp_tv)
    TextView mpTv;

    @Bind(R.id.jd_tv)
    TextView jdTv;
    /**
     * These lists are handed to the adapters by reference and only cleared or appended in place,
     * so the adapters always see the current data.
     */
    private List<SearchEntity.DataBean> mLists = new ArrayList<>();
    private List<JqEntityy.DataBean> mPLists = new ArrayList<>();
    private List<Hotel1Entity.DataBean> mHLists = new ArrayList<>();
    private List<String> netImages = new ArrayList<>();
    private List<LintType.DataBean> lineTypes = new ArrayList<>();
    private HeWeather heWeather = null;

    /**
     * Intent extra key for an initial query; initData copies it into the search box only when it
     * is non-empty.
     */
    public static final String SEARCH_CONTENT = "content";

    private SharedPreferences shared;
    private String cityName;

    /**
     * One-based page index sent as pageindex with a fixed page size of 10; a reply for page 1
     * clears the module's list, while later pages append to it.
     */
    public int pageNo = 1;

    /**
     * Selects both the requested result type and how the reply is parsed: "1" routes, "2" tickets,
     * "3" hotels. Its starting value of "1" means the first load requests routes.
     */
    private String module = "1";

    public String searchKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.z_search_view;
    }


    @Override
    protected void initData() {
        super.initData();

        String cont = getIntent().getStringExtra(SEARCH_CONTENT);
        if (!TextUtils.isEmpty(cont)) {
            searchEt.setText(cont);
        }
        // The city is read once here and sent with every request; an unset value goes out as an
        // empty string.
        shared = new SharedConfig(this).GetConfig();
        cityName = shared.getString("CityName", "");
        // Runs after cityName is set, because the refresh it starts sends cityName.
        initRcyData();
    }

    @Override
    @OnClick({R.id.back_view, R.id.search_btn, R.id.xl_tv
            , R.id.mp_tv, R.id.jd_tv})
    public void onClick(View v) {
        // Each tab case restyles all three tabs so only the chosen one shows white text on the
        // accent colour, then switches module and reloads from page 1. The search button keeps the
        // module and restarts paging with the box's current text.
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.search_btn:
                pageNo = 1;
                getListData();
                break;
            case R.id.xl_tv:
                xlTv.setTextColor(getResources().getColor(R.color.white));
                xlTv.setBackgroundResource(R.color.r_t_c);
                mpTv.setTextColor(getResources().getColor(R.color.r_t_c));
                mpTv.setBackgroundResource(R.drawable.z_btn_rad_bg);
                jdTv.setTextColor(getResources().getColor(R.color.r_t_c));
                jdTv.setBackgroundResource(R.drawable.z_btn_rad_bg);
                module = "1";
                pageNo = 1;
                getListData();
                break;
            case R.id.mp_tv:
                xlTv.setTextColor(getResources().getColor(R.color.r_t_c));
                xlTv.setBackgroundResource(R.drawable.z_btn_rad_bg);
                mpTv.setTextColor(getResources().getColor(R.color.white));
                mpTv.setBackgroundResource(R.color.r_t_c);
                jdTv.setTextColor(getResources().getColor(R.color.r_t_c));
                jdTv.setBackgroundResource(R.drawable.z_btn_rad_bg);

                module = "2";
                pageNo = 1;
                getListData();
                break;
            case R.id.jd_tv:
                xlTv.setTextColor(getResources().getColor(R.color.r_t_c));
                xlTv.setBackgroundResource(R.drawable.z_btn_rad_bg);
                mpTv.setTextColor(getResources().getColor(R.color.r_t_c));
                mpTv.setBackgroundResource(R.drawable.z_btn_rad_bg);
                jdTv.setTextColor(getResources().getColor(R.color.white));
                jdTv.setBackgroundResource(R.color.r_t_c);
                module = "3";
                pageNo = 1;
                getListData();
                break;

        }
    }

    private void initRcyData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.arrow);
        // Pull-down and load-more share getListData and differ only in the page number they set.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageNo = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                pageNo = pageNo + 1;
                getListData();

            }
        });

        mRecyclerView.refresh();

    }


    /**
     * Reads the query from the search box on every call, so load-more uses whatever text is in the
     * box now, not the text behind page 1. Each call shows its own loading dialog, which onAfter
     * dismisses whether the request succeeded or failed.
     */
    public void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(pageNo));
        params.put("pageSize", "10");
        params.put("key", searchEt.getText().toString().trim());
        params.put("city", cityName);
        params.put("mobile", MyApp.getInstance().getUserName());
        // The five values travel as one JSON string in the params field, with module sent as a
        // separate field.
        JSONObject object = new JSONObject(params);
        // Snapshot of the module at send time, compared in onSuccess with the module that is
        // current when the reply arrives.
        final String sent = module;
        OkGo.post("http://www.travel.example/ashx/gt.ashx")
                .params("module", module)
                .params("params", object.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("SearchActivity", s);
                        // Both indicators are stopped before the module check, so even a dropped
                        // reply ends the spinner.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // A response for a module the user has since left is dropped.
                        if (!sent.equals(module)) {
                            return;
                        }
                        // With module "2" and pageNo 1, the ticket list is cleared and refilled
                        // from the reply; at pageNo 2 the reply is appended. An empty reply adds
                        // nothing.
                        switch (module) {
                            case "1"://线路
                                SearchEntity searchEntity = new Gson().fromJson(s, SearchEntity.class);
                                if (pageNo == 1) {
                                    mLists.clear();
                                }
                                // A null parse result skips the append, but the adapter is still
                                // installed and notified, so on page 1 the list shows empty.
                                if (searchEntity != null && searchEntity.getData().size() > 0) {
                                    mLists.addAll(searchEntity.getData());
                                }
                                // Each module keeps its adapter; it is set on the shared
                                // RecyclerView only when another module's list is shown there.
                                if (mAdapter == null) {
                                    mAdapter = new SearchAdapter(SearchActivity.this, mLists);
                                }
                                if (mRecyclerView.getAdapter() != mAdapter) {
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                break;
                            case "2"://门票
                                JqEntityy jqEntityy = new Gson().fromJson(s, JqEntityy.class);
                                if (pageNo == 1) {
                                    mPLists.clear();
                                }
                                if (jqEntityy != null && jqEntityy.getData().size() > 0) {
                                    mPLists.addAll(jqEntityy.getData());
                                }
                                if (mPAdapter == null) {
                                    mPAdapter = new MpAdapter(SearchActivity.this, mPLists);
                                }
                                if (mRecyclerView.getAdapter() != mPAdapter) {
                                    mRecyclerView.setAdapter(mPAdapter);
                                }
                                mPAdapter.notifyDataSetChanged();
                                break;
                            case "3"://酒店
                                Hotel1Entity hotelEntity = new Gson().fromJson(s, Hotel1Entity.class);
                                if (pageNo == 1) {
                                    mHLists.clear();
                                }
                                if (hotelEntity != null && hotelEntity.getData().size() > 0) {
                                    mHLists.addAll(hotelEntity.getData());
                                }
                                if (mJAdapter == null) {
                                    mJAdapter = new HotelAdapter(SearchActivity.this, mHLists);
                                }
                                if (mRecyclerView.getAdapter() != mJAdapter) {
                                    mRecyclerView.setAdapter(mJAdapter);
                                }
                                mJAdapter.notifyDataSetChanged();
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The page already advanced by load-more is passed to UIHelper.pageLost,
                        // and whatever that returns becomes the new pageNo.
                        pageNo = UIHelper.pageLost(SearchActivity.this, mRecyclerView, pageNo);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Closes the dialog belonging to this request only.
                        dialog.dismiss();
                    }
                });

    }


    /**
     * Opens XDetailActivity with the item's id and title and a type label taken from the current
     * module; any module other than "1" or "2" gets the hotel label.
     */
    public void jumpToDetailAct(String id, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("LINE_TYPE_ID", id);
        bundle.putString("LINE_TITLE", content);
        if (module.equals("1")) {
            bundle.putString("ZC_TYPE", "线路");
        } else if (module.equals("2")) {
            bundle.putString("ZC_TYPE", "门票");
        } else {
            bundle.putString("ZC_TYPE", "酒店");

        }
        $startActivity(XDetailActivity.class, bundle);
    }
}
