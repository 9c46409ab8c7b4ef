/*
 * Shows one user's profile. onCreate starts InfoTask with the id extra; its background step
 * fetches the user JSON and the logo bitmap, and onPostExecute fills the name, title and image on
 * the UI thread. Any failure in the background step yields null, and the page then shows a
 * not-found message.
 */
package com.veltazo.app.lvyou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.centerclass.NetUtils;
import com.veltazo.app.centerclass.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 附近的人: 一个用户的资料 (extra "id")
 */
public class lv_info_page extends Activity {
	MyApp myApp = new MyApp();
	private final String SERVER_NearByUserInfo = myApp.SERVER_NearByUserInfo;
	private ImageView logo;
	private TextView name, title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lv_info_page);
		logo = (ImageView) findViewById(R.id.lvimg);
		name = (TextView) findViewById(R.id.lvname);
		title = (TextView) findViewById(R.id.lvtitle);
		findViewById(R.id.zuojt).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		new InfoTask().execute(getIntent().getStringExtra("id"));
	}

	private class InfoTask extends AsyncTask<String, Void, JSONObject> {
		/**
		 * Set on the worker thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		Bitmap bm;

		@Override
		protected JSONObject doInBackground(String... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", params[0]);
			try {
				// The user is the first element of the gg array in the response.
				JSONObject user = new JSONObject(NetUtils.getRequest(SERVER_NearByUserInfo, map))
						.getJSONArray("gg").getJSONObject(0);
				// The logo path is relative and is joined to the domain; a failure here also sends
				// the whole task to the catch.
				bm = Utils.getData(myApp.GetDomain() + user.getString("UserLogo"), Bitmap.class);
				return user;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject user) {
			if (user == null) {
				name.setText("未找到该用户");
				return;
			}
			name.setText(user.optString("NetName"));
			title.setText(user.optString("UserTitle"));
			if (bm != null) {
				logo.setImageBitmap(bm);
			}
		}
	}
}
