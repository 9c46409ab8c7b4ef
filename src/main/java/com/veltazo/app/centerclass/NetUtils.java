/*
 * Builds a GET url from a parameter map, reads the whole response body as UTF-8 text, and turns
 * every failure into ""; read is also used by Utils to download raw bytes.
 */
package com.veltazo.app.centerclass;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 旧版网络请求: 阻塞的 GET, 在子线程调用
 */
public class NetUtils {

	/** map 作为查询串; 返回内容, 失败时返回 "" (不返回 null) */
	public static String getRequest(String url, Map<String, String> params) {
		try {
			StringBuilder sb = new StringBuilder(url);
			// Appends to an existing query string when url already has "?": "list.ashx?a=1" with
			// {b="x y"} becomes "list.ashx?a=1&b=x+y". Null values are sent as empty.
			String sep = url.contains("?") ? "&" : "?";
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=")
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				sep = "&";
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
			// 10 second limits for connecting and for each read.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try {
				return new String(read(conn.getInputStream()), "UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	static byte[] read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
