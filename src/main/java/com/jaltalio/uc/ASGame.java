/*
 * Connects the UC game SDK to a Cocos2d-x activity for initialization, login, payment and exit. An
 * engine login request runs ucSdkInit on the UI thread. It checks the network, registers a logout
 * listener and initializes the SDK. A result of 0 opens the SDK login UI, and a successful SDK
 * login sends the sid to UCTokenRequest, whose LoginCallback reports to the engine through
 * onSignValidateLoginCallback and stores the user in myUser. Payment first creates a game order
 * through GameOrderRequest, then calls SDK pay, so it depends on myUser from an earlier login.
 * Several callbacks call ucSdkInit or ucSdkLogin again, which forms retry loops.
 */
package com.jaltalio.uc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.jaltalio.model.UCUserInfo;
import com.jaltalio.util.APNUtil;
import com.jaltalio.util.GameOrderRequest;
import com.jaltalio.util.UCSdkConfig;
import com.jaltalio.util.UCTokenRequest;

import org.cocos2dx.lib.Cocos2dxActivity;

/** 
 * 游戏集成的Activity，继承Cocos2dxActivity，
 * 在该类中处理UC SDK的初始化、登录、支付及退出。 
 */
public class ASGame extends Cocos2dxActivity {

	/**
	 * Gives the anonymous listeners and runnables below a reference to the activity, since `this`
	 * inside them means the inner object.
	 */
	final ASGame me = this;

	static {
		// Runs once when the class loads, so the native library is available before any instance
		// is created.
		System.loadLibrary("game"); // 加载libgame.so类库
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
			                      WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		         
		super.onCreate(savedInstanceState);
	}

	@Override
	public void IntentLoginActivity() {
		super.IntentLoginActivity();
		// ucSdkInit creates a ProgressDialog and possibly an AlertDialog, so it is posted to the
		// UI thread instead of running on the caller's thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ucSdkInit();               //游戏初始化实例并登陆
			}
		});
	}

	@Override
	public String getLoginSignValidateMode() {
		return "sdkuc";
	}

	@Override
	public void IntentLogoutActivity() {
		// The SDK session is ended before the engine's own logout handling runs.
		ucSdkLogout();
		super.IntentLogoutActivity();
	}

	@Override
	public void IntentPayActivity(String servername, String serverUrl, int accountid, String username, String title, int money, 
			                      int intention, String serial) {
		super.IntentPayActivity(servername, serverUrl, accountid, username, title, money, intention, serial);
		// The engine's handler runs first; the SDK order-then-pay flow starts afterwards.
		ucSdkPay(servername, serverUrl, accountid, username, title, money, intention, serial);
	}
	
	private float amount = 0.01f;
	
	/**
	 * money is in hundredths, so the SDK amount is money / 100f; for example, 650 becomes 6.5. All
	 * order fields are sent as strings, and the SDK pay call happens only after the game order
	 * succeeds.
	 */
	public void ucSdkPay(String servername, String serverUrl, int accountid, String username, String title, int money, 
			             int intention, String serial) {
		OrderCallback orderCallback = new OrderCallback() {
			@Override
			public void onOrderSuccess(String orderId) {
				// The game's order id is passed as custom info on the payment. The role fields
				// read myUser, which is set only by a successful token validation in ucSdkLogin.
				PaymentInfo pInfo = new PaymentInfo();
				pInfo.setCustomInfo(orderId);
				pInfo.setServerId(UCSdkConfig.serverId);
				pInfo.setRoleId(myUser.getUserid());
				pInfo.setRoleName(myUser.getUserName());
				pInfo.setNotifyUrl(UCSdkConfig.PAY_URL);
				pInfo.setAmount(money / 100f);
				try {
					UCGameSDK.defaultSDK().pay(ASGame.this.getApplicationContext(), pInfo, payResultListener);
				} catch (UCCallbackListenerNullException e) {
				}
			}

			@Override
			public void onOrderFailed(String error) {
			}

			@Override
			public void onOrderCancel() {
			}
		};
		GameOrderRequest orderRequest = new GameOrderRequest(me, orderCallback);
		// Argument order: account id, server name, pay type, order length, intention, serial.
		orderRequest.execute(accountid + "", servername + "", UCSdkConfig.payType + "", UCSdkConfig.ORDERLEN + "",
				intention + "", serial);
	}

	@Override
	public void IntentUserCenterActivityWithKey(String keyName) {
		super.IntentUserCenterActivityWithKey(keyName);
	}

	/**
	 * sid is set from the SDK after a login callback with code 0. myUser is set once the token
	 * request succeeds, and ucSdkPay reads it.
	 */
	private String sid;
	private UCUserInfo myUser;

	private void ucSdkLogin() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// 登录回调
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							// Code 0 means the SDK login succeeded. The sid is then checked
							// through UCTokenRequest before the engine is told anything.
							if (code == 0) {
								sid = UCGameSDK.defaultSDK().getSid();
								LoginCallback loginListener = new LoginCallback() {

									@Override
									public void onLoginSuccess(UCUserInfo user) {
										// Each call posts its own runnable to the UI thread, so
										// creating the button is queued ahead of showing it.
										ucSdkCreateFloatButton();
										ucSdkShowFloatButton();

										myUser = user;
										// On success the sid fills two argument slots and the
										// status is 1. The failure path sends 0 and the cancel
										// path sends -1, both with empty strings.
										Cocos2dxActivity.onSignValidateLoginCallback("",
												                                     user.getUserid(), 
												                                     "", 
												                                     sid, 
												                                     sid, 1);
									}

									@Override
									public void onLoginFailed(String error) {
										Toast.makeText(me, "游戏服务器登录失败", Toast.LENGTH_SHORT).show();
										ucSdkLogout();
										ucSdkLogout();
										Cocos2dxActivity.onSignValidateLoginCallback("", "", "", "", "", 0);
									}

									@Override
									public void onLoginCancel() {
										ucSdkLogout();
										Cocos2dxActivity.onSignValidateLoginCallback("", "", "", "", "", -1);
									}
								};
								UCTokenRequest ucTokenRequest = new UCTokenRequest(me, loginListener);
								// Parameters are sid, cpId, gameId and serverId as strings, plus a
								// sign that is the MD5 of sid concatenated with magic_key.
								ucTokenRequest.execute(sid, UCSdkConfig.cpId + "", UCSdkConfig.gameId + "",
										               UCSdkConfig.serverId + "", 
										               APNUtil.MD5(sid + UCSdkConfig.magic_key));
							}
							// Re-running init leads back to ucSdkLogin when init returns 0.
							if (code == -10) {
								// 重新初始化SDK
								ucSdkInit();
							}
						}
					};
					// 调用SDK默认登录 UI
					UCGameSDK.defaultSDK().login(me, loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void ucSdkExit() {
		UCGameSDK.defaultSDK().exitSDK(); // 退出游戏SDK
	}

	private void paintGame() {
	}

	private void ucSdkCreateFloatButton() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The callback only logs its status; creation failures are printed and do not
					// stop the login flow.
					UCGameSDK.defaultSDK().createFloatButton(me, new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, final String data) {
							Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode
									      + "  data == " + data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkShowFloatButton() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(me, 100.0, 50.0, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Passed to every SDK pay call. Only a status of 0 with a non-null OrderInfo is inspected.
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			if (statuscode == 0) {					
				if (orderInfo != null) {
					orderInfo.getOrderId();							
					orderInfo.getOrderAmount();							
					orderInfo.getPayWay();							
					orderInfo.getPayWayName();							
				}
			}
		}
	};

	private void ucSdkDestroyFloatButton() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(me);
			}
		});
	}

	/**
	 * The non-cancelable dialog blocks input until the SDK answers. Every path dismisses it: the
	 * init callback, both catch blocks and the no-network branch. Each call registers the logout
	 * listener again before initSDK.
	 */
	private void ucSdkInit() {
		final ProgressDialog dialog = ProgressDialog.show(this, "", "正在初始化", true);
		dialog.setCancelable(false);
		if (checkNetwork()) {
			try {
				UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String msg) {
						String s = "游戏接收到用户退出通知。" + msg + statuscode;
						Log.e("UCGameSDK", s);
						if (statuscode == -10) {
							ucSdkInit();
						}
						if (statuscode == -11) {
							ucSdkLogin();
						}
						if (statuscode == 0) {
							ucSdkDestroyFloatButton();
							ucSdkLogin(); // 重新登陆
						}
						if (statuscode == -2) {
							ucSdkLogout();
						}
					}
				});
			} catch (UCCallbackListenerNullException e1) {
			}
			try {
				GameParamInfo gpi = new GameParamInfo();
				gpi.setCpId(UCSdkConfig.cpId);
				gpi.setGameId(UCSdkConfig.gameId);
				gpi.setServerId(UCSdkConfig.serverId);
				gpi.setFeatureSwitch(new FeatureSwitch(true, false));
				// Orientation and login UI style are set on the SDK before initSDK is called.
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
				UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
				UCGameSDK.defaultSDK().initSDK(getApplicationContext(), UCLogLevel.ERROR, UCSdkConfig.debugMode, gpi,
								new UCCallbackListener<String>() {
									// 初始化结果回调：-100 时重新初始化，0 时进入登录
									@Override
									public void callback(int code, String msg) {
										dialog.dismiss(); // 初始化结束时 关闭对话框
										Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:"
												                                              + UCSdkConfig.debugMode + "\n");
										// -100 retries the whole init with a fresh dialog. Any
										// other non-zero code only logs, so no login UI appears.
										switch (code) {
											case -100:
												ucSdkInit();
												break;
											case 0:
												ucSdkLogin();
												break;
											default:
												break;
										}
									}
								});

			} catch (UCCallbackListenerNullException e1) {
				dialog.dismiss();
				e1.printStackTrace();
			} catch (Exception e1) {
				dialog.dismiss();
				e1.printStackTrace();
			}
		} else {
			// checkNetwork has already shown its alert, and init is not retried from here.
			dialog.dismiss(); // 无网络时不初始化
		}
	}

	private void ucSdkLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * Returns false at once while the alert is still showing; it does not wait for the user's
	 * choice.
	 */
	public boolean checkNetwork() {
		if (APNUtil.isNetworkAvailable(this)) {
			return true;
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
					startActivityForResult(wifiSettingsIntent, 0);
				}
			});
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Ends the whole process, including the native engine.
					System.exit(0);
				}
			});
			builder.show();
			return false;
		}
	}

	@Override
	public int callSDKBackLayer(){
		// Every back request that reaches here ends the SDK session and returns 0 to the engine.
		ucSdkExit();
		return 0;
	}

}
