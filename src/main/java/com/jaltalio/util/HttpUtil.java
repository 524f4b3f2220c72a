/*
 * Sends form parameters as a POST and returns the reply text, turning every failure into null. The
 * parameters are URL-encoded as UTF-8 and written as the request body. The body is read only on a
 * 200 status, gathered whole in memory and decoded as UTF-8. The connection is disconnected in the
 * finally block on every path.
 */
package com.jaltalio.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 游戏服务器的HTTP请求
 * 
 */
public class HttpUtil {

	// POST表单(UTF-8)，成功(200)返回响应内容，否则返回null
	public static String post(String url, List<BasicNameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Enabling output makes HttpURLConnection send a POST with a body instead of a GET.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The try-with-resources closes the output stream before the status is read, so the
			// whole form is sent before waiting for the reply.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8"));
			}
			// Any status other than 200, including other 2xx codes, returns null without reading
			// the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[1024];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
			}
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("HttpUtil", "post " + url + " failed", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
