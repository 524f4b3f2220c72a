/*
 * Stand-in for the game engine's Java side (Cocos2dxActivity); the engine's own parts only log.
 * 游戏引擎Java层的替身，引擎自己的部分只记录日志。
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only logs here, unlike the Cocos2d-x Cocos2dxActivity, whose onCreate also sets up its
		// OpenGL surface view.
		Log.i(TAG, "onCreate");
	}

	public void IntentLoginActivity() {
		Log.i(TAG, "IntentLoginActivity");
	}

	public void IntentLogoutActivity() {
		Log.i(TAG, "IntentLogoutActivity");
	}

	public void IntentPayActivity(String servername, String serverUrl, int accountid, String username, String title,
			int money, int intention, String serial) {
		Log.i(TAG, "IntentPayActivity " + servername + " " + accountid + " " + money + " " + serial);
	}

	public void IntentUserCenterActivityWithKey(String keyName) {
		Log.i(TAG, "IntentUserCenterActivityWithKey " + keyName);
	}

	public String getLoginSignValidateMode() {
		return "";
	}

	public int callSDKBackLayer() {
		return 0;
	}

	// 引擎中把登录结果交给游戏本体，替身只记录
	public static void onSignValidateLoginCallback(String extra, String userId, String userName, String token,
			String sid, int result) {
		Log.i(TAG, "onSignValidateLoginCallback " + extra + "," + userId + "," + userName + "," + token + "," + sid
				+ "," + result);
	}
}
