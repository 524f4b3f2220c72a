package com.jaltalio.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.WindowManager;

import cn.uc.gamesdk.UCGameSDK;

import com.jaltalio.util.DialogFactory;
import com.jaltalio.util.UCSdkConfig;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * 像引擎一样启动ASGame并调用它，游戏服务器替身在127.0.0.1
 */
@RunWith(RobolectricTestRunner.class)
public class ASGameTest {
	/**
	 * The same key goes to the server and to UCSdkConfig.magic_key so the login signature matches;
	 * a test sets a different magic_key to force a mismatch.
	 */
	private static final String KEY = "test_magic_key";
	private GameServer server;
	private PausedExecutorService tasks;
	private ASGame game;

	@Before
	public void setUp() throws Exception {
		server = new GameServer(KEY);
		UCSdkConfig.magic_key = KEY;
		// local keeps only the path of the configured URL and swaps in this server's loopback
		// address and port.
		UCSdkConfig.GAME_URL = server.local(UCSdkConfig.GAME_URL);
		UCSdkConfig.ORDER_URL = server.local(UCSdkConfig.ORDER_URL);
		UCSdkConfig.PAY_URL = server.local(UCSdkConfig.PAY_URL);
		// The executor is replaced before the activity is built, so any AsyncTask started during
		// creation also waits for runAll.
		newTasks();
		// 按清单的启动入口打开
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class comes from the manifest's launcher entry, so the cast below fails if
		// that entry is not ASGame; setup() takes it through create, start and resume.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		game = (ASGame) Robolectric.buildActivity(main, launch).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// AsyncTask 在 tasks 上运行，只在 runAll 时执行
	private void newTasks() {
		// A new executor abandons tasks still queued on the old one, because nothing calls runAll
		// on the old one again.
		tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/**
	 * Returns the messages of one log tag that start with the prefix, with the prefix removed; for
	 * example "pay customInfo=..." with prefix "pay " gives "customInfo=...". Entries stay until
	 * ShadowLog.clear, so earlier calls in the same test are still counted.
	 */
	private static List<String> logs(String tag, String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg.substring(prefix.length()));
			}
		}
		return found;
	}

	// 运行后台任务和主线程，直到引擎收到 n 次登录回调
	private List<String> loginCallbacks(int n) {
		List<String> calls = logs("Cocos2dxActivity", "onSignValidateLoginCallback ");
		// At most 10 rounds, so a callback that never arrives fails the assertion below instead of
		// looping forever.
		for (int i = 0; i < 10 && calls.size() < n; i++) {
			tasks.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			calls = logs("Cocos2dxActivity", "onSignValidateLoginCallback ");
		}
		assertTrue(calls.size() >= n);
		return calls;
	}

	/**
	 * Expected callback line for an accepted login, in the order
	 * extra,userId,userName,token,sid,result; sid abc gives ",uc_abc,,abc,abc,1".
	 */
	private static String signedIn(String sid) {
		return ",uc_" + sid + ",," + sid + "," + sid + ",1";
	}

	private String login() {
		game.IntentLoginActivity();
		// The sid is read right after IntentLoginActivity and before any background task runs, so
		// this expects the SDK login to have happened within that call.
		String sid = UCGameSDK.defaultSDK().getSid();
		assertEquals(signedIn(sid), loginCallbacks(1).get(0));
		return sid;
	}

	@Test
	public void startKeepsScreenOn() {
		int flags = game.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void loginHandsUserToEngine() {
		login();
		assertEquals("sdkuc", game.getLoginSignValidateMode());
	}

	@Test
	public void loginRefusedByServer() {
		UCSdkConfig.magic_key = "wrong_key"; // 签名错误
		game.IntentLoginActivity();
		// A refused login reaches the engine with every text field empty and result 0.
		assertEquals(",,,,,0", loginCallbacks(1).get(0));
		assertEquals("游戏服务器登录失败", ShadowToast.getTextOfLatestToast());

		newTasks(); // 丢下重新登录的请求
		// Clearing the logs makes loginCallbacks(1) count only the second attempt.
		ShadowLog.clear();
		UCSdkConfig.magic_key = KEY;
		server.stop(); // 服务器无应答
		game.IntentLoginActivity();
		assertEquals(",,,,,0", loginCallbacks(1).get(0));
	}

	@Test
	public void noNetworkAsksForSettings() {
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isNetworkAvailable returns false before the SDK is started.
		shadowOf(cm).setActiveNetworkInfo(null);
		game.IntentLoginActivity();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(alert).getMessage());
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing()); // "正在初始化"已关闭
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.SETTINGS", shadowOf(game).getNextStartedActivity().getAction());
		// No initSDK log line means the SDK was never initialised while offline.
		assertTrue(logs("UCGameSDK", "initSDK").isEmpty());
	}

	@Test
	public void logoutSignsInAgain() {
		String first = login();
		game.IntentLogoutActivity();
		String second = loginCallbacks(2).get(1);
		assertNotEquals(signedIn(first), second);
		assertEquals(signedIn(UCGameSDK.defaultSDK().getSid()), second);
		assertFalse(logs("UCGameSDK", "destoryFloatButton").isEmpty());

		game.callSDKBackLayer(); // 无人登录时(-11)也重新登录
		game.IntentLogoutActivity();
		assertEquals(signedIn(UCGameSDK.defaultSDK().getSid()), loginCallbacks(3).get(2));
	}

	@Test
	public void payAsksSdkWithServerOrder() {
		String sid = login();
		game.IntentPayActivity("s1", "", 7, "name", "gold", 650, 1, "S9");
		tasks.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("customInfo=7_S9_1 serverId=0 roleId=uc_" + sid + " roleName=player_" + sid
				+ " notifyUrl=" + UCSdkConfig.PAY_URL + " amount=6.5", logs("UCGameSDK", "pay ").get(0));

		UCSdkConfig.ORDER_URL = server.local("/none.php"); // 没有订单号
		game.IntentPayActivity("s1", "", 7, "name", "gold", 600, 1, "S9");
		tasks.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// An unknown path gets 404 with no body, so no order number comes back and pay is not
		// logged a second time.
		assertEquals(1, logs("UCGameSDK", "pay ").size());
	}

	@Test
	public void userCenterHandsKeyToEngine() {
		game.IntentUserCenterActivityWithKey("center");
		assertEquals(1, logs("Cocos2dxActivity", "IntentUserCenterActivityWithKey center").size());
	}

	@Test
	public void backExitsSdk() {
		login();
		// callSDKBackLayer returns 0 and, through exitSDK, leaves no sid.
		assertEquals(0, game.callSDKBackLayer());
		assertNull(UCGameSDK.defaultSDK().getSid());
	}

	@Test
	public void dialogsCannotBeCancelled() {
		ProgressDialog progress = DialogFactory.networkDialog(game, "加载中");
		progress.show();
		assertEquals("加载中", shadowOf(progress).getMessage());
		// Neither dialog kind can be dismissed with back or an outside tap, and the alert still
		// offers a positive button.
		assertFalse(shadowOf(progress).isCancelable());

		AlertDialog alert = DialogFactory.alertDialog(game, "提示内容");
		alert.show();
		assertEquals("提示内容", shadowOf(alert).getMessage());
		assertFalse(shadowOf(alert).isCancelable());
		assertTrue(alert.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
	}
}
