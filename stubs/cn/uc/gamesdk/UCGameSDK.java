/*
 * Stand-in for the UC game SDK (sign-in and billing service), only what ASGame calls.
 * It signs in at once with a fresh sid and never takes a payment.
 * UC游戏SDK的替身：登录立即成功并给出新的sid，支付总是未支付。
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

/**
 * Keeps all state in one shared instance: login answers -10 until initSDK has stored the game
 * parameters, and logout reports through the listener from setLogoutNotifyListener. setOrientation
 * and setLoginUISwitch only log, and the float-button calls only set flags and log, so nothing is
 * drawn on screen, unlike the UC SDK, whose floating button is shown over the game.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();

	private GameParamInfo gameParams; // 初始化后的游戏参数
	private UCCallbackListener<String> logoutListener;
	private String sid;
	private boolean floatButtonCreated;
	private boolean floatButtonShown;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		gameParams = params;
		Log.i(TAG, "initSDK " + params + " debug=" + debugMode);
		listener.callback(0, "init ok");
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		Log.i(TAG, "setLoginUISwitch " + type);
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (gameParams == null) {
			listener.callback(-10, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login sid=" + sid);
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		if (gameParams == null) {
			logoutListener.callback(-10, "not initialised");
		} else if (sid == null) {
			logoutListener.callback(-11, "not logged in");
		} else {
			Log.i(TAG, "logout sid=" + sid);
			sid = null;
			logoutListener.callback(0, "logout ok");
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException("not logged in");
		}
		floatButtonCreated = true;
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
		Log.i(TAG, "showFloatButton shown=" + floatButtonShown + " at " + x + "," + y);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
		Log.i(TAG, "destoryFloatButton");
	}

	// 计费替身：记录支付请求，回答未支付
	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + info);
		listener.callback(-1, null);
	}

	public void exitSDK() {
		sid = null;
		floatButtonCreated = false;
		floatButtonShown = false;
		Log.i(TAG, "exitSDK");
	}
}
