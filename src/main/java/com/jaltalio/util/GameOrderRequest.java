/*
 * Requests an order id from the order endpoint off the UI thread and hands it to an OrderCallback.
 * doInBackground posts six positional string arguments as form fields through HttpUtil.post, and
 * onPostExecute, back on the UI thread, turns a null or empty reply into onOrderFailed and any
 * other reply into onOrderSuccess; with no callback, nothing is reported.
 */
package com.jaltalio.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jaltalio.uc.OrderCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GameOrderRequest extends AsyncTask<String, Integer, String> {
	private ProgressDialog progressDialog;
	private Context context;
	private OrderCallback callback;

	public GameOrderRequest(Context context, OrderCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {
		// execute needs at least six strings in this order: account id, server name, pay type,
		// order length, intention, serial; fewer throws ArrayIndexOutOfBoundsException on the
		// background thread.
		List<BasicNameValuePair> pams = new ArrayList<BasicNameValuePair>();
		pams.add(new BasicNameValuePair("accountid", params[0]));
		pams.add(new BasicNameValuePair("serverName", params[1]));
		pams.add(new BasicNameValuePair("payType", params[2]));
		pams.add(new BasicNameValuePair("orderLen", params[3]));
		pams.add(new BasicNameValuePair("intention", params[4]));
		pams.add(new BasicNameValuePair("serial", params[5]));
		return HttpUtil.post(UCSdkConfig.ORDER_URL, pams);
	}

	@Override
	protected void onPostExecute(String orderId) {
		super.onPostExecute(orderId);
		Log.d("UCUC", "num"+orderId);
		if (orderId == null || orderId.equals("") || callback == null) {
			if (callback != null) {
				callback.onOrderFailed("获取订单信息失败");
			}
		} else {
			callback.onOrderSuccess(orderId);
		}
	}
}
