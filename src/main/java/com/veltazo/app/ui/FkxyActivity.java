/*
 * Shows a title and body text loaded from the server for an id handed over by the starting screen.
 * initData replaces the default id with the "fw_id" extra and calls getFbData, which shows a
 * loading dialog, posts the id and fills both text views from the parsed reply; the dialog closes
 * once the request ends. The back view closes the screen.
 */
package com.veltazo.app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.entity.FkxyData;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FkxyActivity extends ZActivity {
    @Bind(R.id.back_view)
    ImageView backView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.content_tv)
    TextView content_tv;
    private String id = "4";

    @Override
    protected int getLayoutId() {
        return R.layout.z_fkxy_view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The initial "4" is always overwritten here; when the extras hold no "fw_id" key the id
        // becomes null.
        id = getIntent().getExtras().getString("fw_id");
        getFbData();
    }

    //---------------网络请求--------------------
    public void getFbData() {
        final Dialog dialog = UIHelper.ShowDialog(FkxyActivity.this, getString(R.string.loading));
        dialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        // The id travels as a JSON string such as {"id":"4"} in the single "params" form field,
        // alongside module and method.
        JSONObject jsonObject = new JSONObject(hashMap);
        OkGo.post("http://www.travel.example/ashx/entry.ashx").tag(FkxyActivity.this).params("module", "common")
                .params("method", "aboutmodel")
                .params("params", jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Any parse failure or missing data object lands in the catch and
                            // shows the error toast instead of filling the views.
                            FkxyData fkxyData = new Gson().fromJson(s, FkxyData.class);
                            if (fkxyData != null) {

                                titleTv.setText(fkxyData.getData().getTitle());
                                content_tv.setText(fkxyData.getData().getContests());
                            }
                        } catch (Exception e) {
                            $toast("数据出错~");
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back_view})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                $finish();
                break;
        }
    }
}
