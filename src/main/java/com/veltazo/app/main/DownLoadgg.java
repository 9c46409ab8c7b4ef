/*
 * Fetches the announcement feed for a city off the main thread and adds it to a TextView.
 * doInBackground sends the city from params[1] to the URL in params[2] and flattens the "gg" array
 * into one string kept in txt. It then publishes the TextView, so onProgressUpdate appends that
 * string on the main thread.
 */
package com.veltazo.app.main;

import android.os.AsyncTask;
import android.widget.TextView;

import com.veltazo.app.centerclass.NetUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 异步下载公告
 */
class DownLoadgg extends AsyncTask<String,TextView, Double>{
	TextView textView=null;
	String txt="";
	public DownLoadgg(TextView textView) {
		super();
		this.textView=textView;
	}
	@Override
	protected Double doInBackground(String... params) {
		Map<String,String> map=new HashMap<String, String>();  
        map.put("cityname", params[1]);  
		String json=NetUtils.getRequest(params[2],map);
		txt=parseNotices(json);
		publishProgress(textView);
		return 0d;
	}
	
	private String parseNotices(String strResult) 
	{
		String s="";
		try {
                JSONObject jsonObject = new JSONObject(strResult);
                JSONArray jsonObjs = jsonObject
                .getJSONArray("gg");
                for(int i = 0; i < jsonObjs.length() ; i++){
                    JSONObject jsonObj = ((JSONObject)jsonObjs.opt(i));
                    // Each notice adds its title and add time with runs of spaces, so notices A
                    // (t1) and B (t2) give "A     t1       B     t2       ".
                    s+=jsonObj.getString("tit")+"     "+jsonObj.getString("addtime")+"       ";
                }
                
            } catch (Exception e) {
                System.out.println("Jsons parse error !");
                e.printStackTrace();
                // Any parse failure, such as a missing "gg" key or field, replaces all text built
                // so far with "err", and that is what gets appended.
                s="err";
            }
        return s;
    }

	@Override
	protected void onPostExecute(Double result) {
		
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}
	@Override
	protected void onProgressUpdate(TextView... values) {
		values[0].setText(values[0].getText()+this.txt);	
		super.onProgressUpdate(values);
	}	
}
