/*
 * Feedback screen. Submit posts the trimmed text, with the signed-in user name sent as "mobile",
 * to module "common", method "feedback". On status "1" it returns result code 3 and closes; any
 * other status shows the server message. The loading dialog is shown before the request and closed
 * in onAfter.
 */
package com.veltazo.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.entity.StatuEntity;
import com.veltazo.app.ui.UIHelper;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 意见反馈: 提交成功后以 resultCode 3 返回设置页
 */
public class fankui extends Activity implements View.OnClickListener {
	/**
	 * Feedback input, read and trimmed on submit.
	 */
	EditText contentEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fankui);
		contentEt = (EditText) findViewById(R.id.content_et);
		Button submitBtn = (Button) findViewById(R.id.submit_btn);
		submitBtn.setOnClickListener(this);
		findViewById(R.id.back_view).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:
			finish();
			break;
		case R.id.submit_btn:
			// Trimmed text is sent as is, even when it is empty.
			send(contentEt.getText().toString().trim());
			break;
		}
	}

	// 提交反馈内容和手机号
	private void send(String content) {
		final Dialog dialog = UIHelper.ShowDialog(this, getString(R.string.loading));
		dialog.show();
		HashMap<String, String> map = new HashMap<String, String>();
		// The user name from MyApp is sent under the "mobile" key.
		map.put("mobile", MyApp.getInstance().getUserName());
		map.put("content", content);
		JSONObject jsonObject = new JSONObject(map);
		OkGo.post("http://www.app-server.example/ashx/entry.ashx")
				.params("module", "common")
				.params("method", "feedback")
				.params("params", jsonObject.toString())
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						// Gson gives null for an empty body, and in that case nothing is shown.
						StatuEntity entity = new Gson().fromJson(s, StatuEntity.class);
						if (entity != null && "1".equals(entity.getStatus())) {
							// Result code 3 with an empty intent lets the calling screen tell a
							// successful submit from a plain back.
							setResult(3, new Intent());
							finish();
						} else if (entity != null) {
							Toast.makeText(fankui.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onAfter(String s, Exception e) {
						super.onAfter(s, e);
						// Runs after both success and error, so the dialog never stays open.
						dialog.dismiss();
					}
				});
	}
}
