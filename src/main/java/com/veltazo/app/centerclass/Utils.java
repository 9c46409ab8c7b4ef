/*
 * Downloads an image through NetUtils.read and parses an advertising JSON array into
 * WebServiceItem entries; unlike NetUtils, both throw on failure instead of returning a default.
 */
package com.veltazo.app.centerclass;

import android.graphics.BitmapFactory;

import com.veltazo.app.main.WebServiceItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 旧版: 下载图片, 解析广告列表
 */
public class Utils {

	/** 下载 url; type 为 Bitmap.class 时返回图片 */
	public static <T> T getData(String url, Class<T> type) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			byte[] bytes = NetUtils.read(conn.getInputStream());
			// The bytes are always decoded as a bitmap, so type must be Bitmap or a supertype;
			// data that cannot be decoded yields null.
			return type.cast(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
		} finally {
			conn.disconnect();
		}
	}

	/** "gg" 数组 -> 广告项 (图片路径 imgs, 链接 imgUrl); 解析失败 ("err") 时抛出异常 */
	public static List<WebServiceItem> fromJson(String ggArray) throws Exception {
		List<WebServiceItem> list = new ArrayList<WebServiceItem>();
		JSONArray arr = new JSONArray(ggArray);
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = arr.getJSONObject(i);
			// Each element needs both "imgs" and "imgUrl", or getString throws and the whole list
			// fails.
			list.add(new WebServiceItem(o.getString("imgs"), o.getString("imgUrl")));
		}
		return list;
	}
}
