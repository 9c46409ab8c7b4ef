/*
 * Handles a push notification the user has opened by showing its alert text and, when the
 * notification's extra JSON has an "ags" of "1", showing a row of reply buttons. onCreate also
 * stores the two user codes from that JSON in fields. Each reply button later sends those codes
 * with its own act code through setData on a background thread, then closes the activity. setData
 * only builds the request parameters and passes them to NetUtils.getRequest.
 */
package com.veltazo.app.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.veltazo.app.R;
import com.veltazo.app.application.MyApp;
import com.veltazo.app.centerclass.NetUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends Activity implements View.OnClickListener{
	MyApp myApp=new MyApp();
	/**
	 * Read from a MyApp instance created during field initialisation, so the address is set when
	 * the activity object is built.
	 */
	private final String SERVER_POSTMSG=myApp.SERVER_POSTMSG;
	MyApp app;
	/**
	 * Value of "ags" from the push extras; only "1" makes the reply layout visible.
	 */
	String flag;
	String fromUserCode;
	String toUserCode;
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushtit);
        TextView tv=(TextView)findViewById(R.id.textView1);
        tv.setText("用户自定义打开的Activity");
        
        Button yesButton=(Button)findViewById(R.id.button1);
        Button noButton=(Button)findViewById(R.id.button2);
        
        LinearLayout layout=(LinearLayout)findViewById(R.id.postbtn);
        
        yesButton.setOnClickListener(TestActivity.this);
        noButton.setOnClickListener(TestActivity.this);

		Intent intent=getIntent();
		if (null != intent) {
			Bundle bundle = getIntent().getExtras();
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			String ags=bundle.getString(JPushInterface.EXTRA_EXTRA);
			tv.setText(content);
			try{
			    // JSONObject.getString throws when a key is missing, so parsing stops at that key.
			    // Any field after it stays null and the reply layout is not made visible.
			    JSONObject obj=new JSONObject(ags);
			    flag=obj.getString("ags");
			    fromUserCode=obj.getString("FromUserCode");
			    toUserCode=obj.getString("ToUserCode");
			    if(flag.equals("1")){
			    	layout.setVisibility(View.VISIBLE);
			    }
			}catch(JSONException e){
			e.printStackTrace();
			}
		}
    }
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button1:
			// The request runs off the UI thread. Button1 sends act "2" and button2 sends act "3",
			// each with the user codes parsed in onCreate.
			new Thread(){
				public void run() {
					setData("2",fromUserCode,toUserCode);
					finish();
				}
			}.start();
			break;
		case R.id.button2:
			new Thread(){
				public void run() {
					setData("3",fromUserCode,toUserCode);
					finish();
				}
			}.start();
			break;
		default:
			finish();
			break;
		}
	}
	/**
	 * 回复消息
	 */
	public String setData(String act,String fromUserCode,String toUserCode){
		// The response string is returned, but the callers in onClick do not use it.
		Map<String, String> map=new HashMap<String, String>();
        map.put("act", act);
        map.put("FromUserCode",fromUserCode);
        map.put("ToUserCode",toUserCode);
        
        return NetUtils.getRequest(SERVER_POSTMSG,map);
	}
}
