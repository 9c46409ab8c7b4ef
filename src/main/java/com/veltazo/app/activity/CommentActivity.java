/*
 * Shows a paged list of comments for one line type. goComment passes the line type id and a key as
 * extras, which initView reads. initData then sets up the XRecyclerView: its refresh listener
 * resets pageNo to 1, its load-more listener advances it, and both call getListData. getListData
 * posts the filters as a JSON string. When the response arrives, its callback reads pageNo to
 * decide whether to clear or append to the shared data list that the adapter renders.
 */
package com.veltazo.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.Constant;
import com.veltazo.app.R;
import com.veltazo.app.adapter.CommentXRecyclerViewAdapter;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.CommentEntity;
import com.veltazo.app.ui.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @功能描述 评论
 */
public class CommentActivity extends Activity {
    private XRecyclerView mRecyclerView;
    private String linetypeid = null;
    public static final String LINETYPEID = "linetypeid";
    public static final String KEY = "key";
    /**
     * This is the same list instance handed to the adapter. The callback changes it in place and
     * then notifies, so reassigning it would leave the adapter showing a stale list.
     */
    private List<CommentEntity.DataBean> data = new ArrayList<>();
    public int pageNo = 1;
    private CommentXRecyclerViewAdapter adapter;
    private String key;

    /**
     * Both extras are read back in initView and sent unchanged as the linetypeid and key request
     * fields.
     */
    public static final void goComment(Context activity, String lineTypeId, String key) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(LINETYPEID, lineTypeId);
        intent.putExtra(KEY, key);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // initView must run first, because initData's listeners call getListData, which needs
        // mRecyclerView and the two extras.
        initView();
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.arrow);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // pageNo advances before the request. If the request fails, onError replaces it
                // with the value UIHelper.pageLost returns.
                pageNo++;
                getListData();

            }
        });
        // Asks the list to refresh, which goes through onRefresh above and loads page 1.
        mRecyclerView.refresh();
    }

    private void getListData() {
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);
        // The page size is fixed at 10, and the page index is sent as a decimal string, so pageNo
        // 3 goes out as "3" with pagesize "10".
        map.put("pageindex", pageNo + "");
        map.put("pagesize", "10");
        map.put("linetypeid", linetypeid);
        JSONObject jsonObject = new JSONObject(map);
        // The Authorization header is the user name and password joined by a colon, sent as plain
        // text.
        String authorization = MyApp.getInstance().getUserName() + ":" + MyApp.getInstance().getPassword();

        // The module and method form fields name the server handler; the filters travel as one
        // JSON string in the params field.
        OkGo.post(Constant.BASE_URL)
                .params("module", "line")
                .params("method", "lineinfop")
                .params("params", jsonObject.toString())
                .headers("Content-Type", "application/json;charset=UTF-8")
                .headers("Authorization", authorization)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CommentEntity entity = new Gson().fromJson(s, CommentEntity.class);
                        // Both completion calls run because this one callback serves refresh and
                        // load-more alike, ending whichever indicator is showing.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Page 1 replaces the list while later pages append. After pages 1 and 2
                        // of ten each, the list holds 20, and a refresh cuts it back to the new
                        // first page.
                        if (pageNo == 1) {
                            data.clear();
                        }
                        if (entity != null && entity.getData().size() > 0) {
                            data.addAll(entity.getData());
                        }
                        // The adapter is built once, on the first successful response, wrapping
                        // data; later responses only notify it.
                        if (adapter == null) {
                            adapter = new CommentXRecyclerViewAdapter(CommentActivity.this, data);
                            mRecyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        pageNo = UIHelper.pageLost(CommentActivity.this, mRecyclerView, pageNo);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so the loading dialog closes
                        // either way.
                        dialog.dismiss();
                    }
                });

    }

    private void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.rv_list);
        linetypeid = getIntent().getStringExtra(LINETYPEID);
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText("评论");
        key = getIntent().getStringExtra(KEY);
    }


}
