/*
 * Shows a carpool screen with two paged lists fetched from the same server endpoint. One is a
 * match list for the logged-in user, whose response also fills a header card; the other is an all
 * list for the city saved in preferences. initData reads the city and sets up the recycler, whose
 * refresh and load-more callbacks set pageNo and call whichever fetch defaultType selects. The two
 * tab views switch defaultType, restyle the tabs and reload page 1. Both fetches share mLists and
 * one adapter, clearing the list on page 1 and appending on later pages.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.adapter.Pp1Adapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.HeWeather;
import com.veltazo.app.entity.PP1;
import com.veltazo.app.entity.PinCarEntity;
import com.veltazo.app.main.SharedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 拼车
 */

public class PcppActivity extends ZActivity {
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.back_view)
    ImageView back_view;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.search_tv)
    TextView search_tv;

    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.p_count_tv)
    TextView pCountTv;
    @Bind(R.id.a_start_tv)
    TextView aStartTv;
    @Bind(R.id.a_end_tv)
    TextView aEndTv;
    @Bind(R.id.a_price_tx)
    TextView aPriceTx;
    @Bind(R.id.a_remark_tv)
    TextView aRemarkTv;
    @Bind(R.id.pipei_tv)
    TextView pipeiTv;
    @Bind(R.id.all_tv)
    TextView allTv;


    private Pp1Adapter mAdapter;
    /**
     * Backs the adapter directly; because the adapter is built once over this list, the list is
     * cleared and appended in place rather than replaced.
     */
    private List<PinCarEntity.DataBean> mLists = new ArrayList<PinCarEntity.DataBean>();
    private List<String> netImages = new ArrayList<>();
    private HeWeather heWeather = null;
    /**
     * Page to request next: 1 means the rows are replaced, higher values mean they are appended.
     * For example, a refresh sets it to 1 and two load-mores then make it 3.
     */
    public int pageNo = 1;
    public String searchKey = "";
    private SharedPreferences shared;
    private String cityName;
    private String xy = "112.585975,37.800433";
    private String xy1 = "112.574107,37.875488";


    @Override
    protected int getLayoutId() {
        return R.layout.z_pcpp_ly;
    }

    @Override
    protected void initData() {
        super.initData();
        shared = new SharedConfig(this).GetConfig();
        // Falls back to an empty string when no city was stored; getAllListData sends this value
        // unchanged as "city".
        cityName = shared.getString("CityName","");
        title_tv.setText("拼车");
        initRcyData();
    }

    private void initRcyData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.arrow);
        // Both callbacks check defaultType, so refresh and load-more keep paging whichever tab is
        // selected.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                if(defaultType==0){
                    getMatchListData();
                }else {
                    getAllListData();
                }


            }

            @Override
            public void onLoadMore() {
                pageNo++;
                if(defaultType==0){
                    getMatchListData();
                }else {
                    getAllListData();
                }


            }
        });
        // Starts the first refresh; with defaultType still 0, the listener loads the match list.
        mRecyclerView.refresh();
    }

    public void getMatchListData() {
        // The loading dialog stays up for the whole request and is closed in onAfter, which OkGo
        // runs after either onSuccess or onError.
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        // The match request carries only the page index and the logged-in user name, with no page
        // size or city.
        params.put("pageindex", String.valueOf(pageNo));
        params.put("usermoble", MyApp.getInstance().getUserName());
        final JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool-app.example/ashx/entry.ashx")
                .params("module", "togethercar")
                .params("method", "matchs2")
                .params("params", jsonObject.toString())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    PP1 matchEntity = new Gson().fromJson(result, PP1.class);
                    // Both indicators are ended because either a pull-to-refresh or a load-more
                    // may have started this request.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    if (pageNo == 1) {
                        mLists.clear();
                    }
                    // dat1 fills the header card's date, count, start, destination, price and memo
                    // views, separately from the dat2 rows that go into the list.
                    if (matchEntity != null && matchEntity.getData().getDat1() != null) {
                        dateTv.setText(matchEntity.getData().getDat1().getStartDate());
                        pCountTv.setText(matchEntity.getData().getDat1().getNums());
                        aStartTv.setText(matchEntity.getData().getDat1().getStart());
                        aEndTv.setText(matchEntity.getData().getDat1().getDestination());
                        aPriceTx.setText(matchEntity.getData().getDat1().getPrice());
                        aRemarkTv.setText(matchEntity.getData().getDat1().getMemo());
                    }
                    if (matchEntity != null && matchEntity.getData().getDat2().size() > 0) {
                        mLists.addAll(matchEntity.getData().getDat2());
                    }
                    // The adapter is created on the first successful response only; later
                    // responses just notify it, since it already holds mLists.
                    if (mAdapter == null) {
                        mAdapter = new Pp1Adapter(PcppActivity.this, mLists);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();

                } catch (JsonSyntaxException e) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure, pageNo is replaced by whatever UIHelper.pageLost returns for this
                // page and recycler.
                pageNo = UIHelper.pageLost(PcppActivity.this, mRecyclerView, pageNo);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                dialog.dismiss();
            }
        });


    }

    /**
     * Read by the loading listener to choose which fetch to run; only the two tab clicks change
     * it.
     */
    private int defaultType = 0;//0：匹配，1:全部

    public void getAllListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageindex", String.valueOf(pageNo));
        params.put("city", cityName);
        // Unlike the match request, this one asks for a fixed 10 rows per page and filters by the
        // stored city.
        params.put("pageSize", "10");
        final JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://www.carpool-app.example/ashx/entry.ashx")
                .params("module", "togethercar")
                .params("method", "list")
                .params("params", jsonObject.toString())
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                PinCarEntity pinCarEntity = new Gson().fromJson(result, PinCarEntity.class);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Follows the same clear-then-append rule as getMatchListData, so switching tabs
                // at page 1 replaces the other tab's rows.
                if (pageNo == 1) {
                    mLists.clear();
                }

                if (pinCarEntity != null && pinCarEntity.getData().size() > 0) {
                    mLists.addAll(pinCarEntity.getData());
                }
                if (mAdapter == null) {
                    mAdapter = new Pp1Adapter(PcppActivity.this, mLists);
                    mRecyclerView.setAdapter(mAdapter);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                pageNo = UIHelper.pageLost(PcppActivity.this, mRecyclerView, pageNo);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                dialog.dismiss();
            }
        });


    }

    @Override
    @OnClick({R.id.back_view, R.id.search_tv, R.id.pipei_tv, R.id.all_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                $finish();
                break;
            case R.id.search_tv:
                // The search view opens MyPcListActivity rather than filtering this screen's list.
                $startActivity(MyPcListActivity.class);
                break;
            // Selecting a tab swaps the text and background colors of the two tab views so the
            // chosen one shows white text on r_t_c. It then resets paging and loads page 1 of that
            // list directly, without going through the recycler's refresh.
            case R.id.pipei_tv:
                defaultType = 0;
                allTv.setTextColor(getResources().getColor(R.color.r_t_c));
                allTv.setBackgroundColor(getResources().getColor(R.color.white));
                pipeiTv.setTextColor(getResources().getColor(R.color.white));
                pipeiTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                pageNo = 1;
                getMatchListData();
                break;
            case R.id.all_tv:
                defaultType = 1;
                allTv.setTextColor(getResources().getColor(R.color.white));
                allTv.setBackgroundColor(getResources().getColor(R.color.r_t_c));
                pipeiTv.setTextColor(getResources().getColor(R.color.r_t_c));
                pipeiTv.setBackgroundColor(getResources().getColor(R.color.white));
                pageNo = 1;
                getAllListData();
                break;
            default:
                break;
        }
    }

    public void jumpToDetailAct(String activityId, String activityName) {

    }


}
