/*
 * Fetches UC user info for a session off the UI thread while a spinner dialog shows, and reports
 * the outcome to a LoginCallback. onPreExecute shows the dialog, doInBackground posts five
 * positional arguments to the user-info endpoint and parses the JSON reply into a UCToken, and
 * onPostExecute dismisses the dialog and calls onLoginSuccess only when the stored ret is 0.
 */
package com.jaltalio.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.jaltalio.model.UCToken;
import com.jaltalio.model.UCUserInfo;
import com.jaltalio.uc.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UCTokenRequest extends AsyncTask<String, Integer, UCToken> {
	private ProgressDialog progressDialog;
	private Context context;
	private LoginCallback callback;

	public UCTokenRequest(Context context, LoginCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("获取UC信息");
		progressDialog.show();
	}

	@Override
	protected UCToken doInBackground(String... params) {
		UCToken ucToken = new UCToken();
		// -1 marks failure until a reply parses fully; a null reply, bad JSON or a non-numeric ret
		// all leave it, so onPostExecute reports failure.
		ucToken.setRetToken(-1);

		List<BasicNameValuePair> pams = new ArrayList<BasicNameValuePair>();
		pams.add(new BasicNameValuePair("sid", params[0]));
		pams.add(new BasicNameValuePair("cpId", params[1]));
		pams.add(new BasicNameValuePair("gameId", params[2]));
		pams.add(new BasicNameValuePair("serverId", params[3]));
		pams.add(new BasicNameValuePair("s", params[4]));
		String result = HttpUtil.post(UCSdkConfig.GAME_URL, pams);
		JSONObject jObj;
		if (result != null) {
			try {
				jObj = new JSONObject(result);
				int ret = Integer.parseInt(jObj.getString("ret"));
				ucToken.setMessage(jObj.getString("message"));
				JSONObject userObj = new JSONObject(jObj.getString("userinfo"));
				UCUserInfo uinfo = new UCUserInfo();
				uinfo.setUserid(userObj.getString("ucid"));
				uinfo.setUserName(userObj.getString("nickName"));
				ucToken.setUcUser(uinfo);
				// ret is stored last, so a reply missing userinfo, ucid or nickName keeps -1 even
				// when its ret was 0.
				ucToken.setRetToken(ret);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ucToken;
	}

	@Override
	protected void onPostExecute(UCToken ucToken) {
		super.onPostExecute(ucToken);
		progressDialog.dismiss();
		if (ucToken.getRetToken() == 0) {
			if (callback != null) {
				callback.onLoginSuccess(ucToken.getUcUser());
			}
		} else {
			if (callback != null) {
				callback.onLoginFailed("获取用户信息失败");
			}
		}
	}
}
