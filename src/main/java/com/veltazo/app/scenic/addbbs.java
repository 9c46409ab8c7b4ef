/*
 * Posts a rating and a text comment for one scenic spot, given by the "sid" extra, to the
 * evaluation endpoint. The publish button starts a PostTask, which builds the form on a background
 * thread. Its reply is parsed on the main thread, its "msg" is toasted, and status "1" closes the
 * screen.
 */
package com.veltazo.app.scenic;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.centerclass.NetUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 写景区评论 (extra "sid")
 */
public class addbbs extends Activity {
	MyApp myApp = new MyApp();
	String SERVER_EVALUATIONS = myApp.SERVER_EVALUATION;
	String sid;
	private RatingBar ratingBar;
	private EditText bbstxt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addbbs);
		sid = getIntent().getStringExtra("sid");
		ratingBar = (RatingBar) findViewById(R.id.setratingBar);
		bbstxt = (EditText) findViewById(R.id.bbstxt);
		findViewById(R.id.zuojt).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.fabiao).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The rating is cast to int, so a half-star value such as 3.5 is sent as "3". Each
				// press starts a new task.
				new PostTask().execute(String.valueOf((int) ratingBar.getRating()), bbstxt.getText().toString());
			}
		});
	}

	private class PostTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("sid", sid);
			map.put("act", "add");
			map.put("style", "scenic");
			// The user code is read from the application object at send time, not when the screen
			// opens.
			map.put("usercode", ((MyApp) getApplicationContext()).getAppUser());
			map.put("pingfeng", params[0]);
			map.put("pingcontent", params[1]);
			return NetUtils.getRequest(SERVER_EVALUATIONS, map);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// A reply that isn't JSON or lacks "msg" lands in the catch and shows the
				// network-error toast. If "msg" exists but "status" is missing, both toasts
				// appear.
				JSONObject obj = new JSONObject(result);
				Toast.makeText(addbbs.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
				if ("1".equals(obj.getString("status"))) {
					finish();
				}
			} catch (Exception e) {
				Toast.makeText(addbbs.this, "网络错误", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
