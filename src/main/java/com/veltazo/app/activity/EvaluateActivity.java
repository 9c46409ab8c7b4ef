/*
 * Order review screen: goEvaluate starts it with the order numbers and type as extras, the user
 * picks a star rating and types text, and submit posts both with the logged-in phone number to the
 * common endpoint with method "comment". A loading dialog covers the request, the server's msg is
 * toasted, and the screen closes only when status is "1".
 */
package com.veltazo.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.ui.UIHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价：打分并填写评价
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys that goEvaluate writes and submit reads back; start this screen through
     * goEvaluate so both extras exist.
     */
    public static final String NUMBERS = "numbers";
    public static final String TYPE = "type";
    private RatingBar ratingBar;
    private EditText contentEt;

    public static void goEvaluate(Context context, String numbers, String type) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra(NUMBERS, numbers);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        contentEt = (EditText) findViewById(R.id.content_et);
        findViewById(R.id.back_view).setOnClickListener(this);
        findViewById(R.id.submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    /**
     * Whitespace-only text counts as empty and stops here before any request. The rating is cast
     * to int, so half stars are dropped: 3.5 is sent as "3".
     */
    private void submit() {
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("Numbers", getIntent().getStringExtra(NUMBERS));
        map.put("mobile", MyApp.getInstance().getUserName());
        map.put("type", getIntent().getStringExtra(TYPE));
        map.put("Satisfaction", String.valueOf((int) ratingBar.getRating()));
        map.put("Contents", content);
        // The map becomes one JSON object, sent as the text of the "params" form field next to
        // module and method.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.post("http://www.tour-app.example/ashx/entry.ashx")
                .params("module", "common")
                .params("method", "comment")
                .params("params", jsonObject.toString())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // If msg or status is missing, the JSONException is only printed and the
                        // screen stays open.
                        try {
                            JSONObject object = new JSONObject(s);
                            Toast.makeText(EvaluateActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            if ("1".equals(object.getString("status"))) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        dialog.dismiss();
                    }
                });
    }
}
