/*
 * Mutable static settings read by the request tasks: ids for the user-info request, the pay type
 * and order length, a key, and the user-info, order-id and pay-notify endpoints.
 */
package com.jaltalio.util;

/**
 * 游戏网络请求配置
 * 
 */
public class UCSdkConfig {

	public static int cpId = 0;
	public static int gameId = 0;
	public static int serverId = 0;
	public static int payType = 96;
	public static int ORDERLEN = 30;
	// 古怪的KEY
	public static String magic_key = "YOUR_MAGIC_KEY";
	public static String GAME_URL = "https://payments.example/universal/uc/get_user_info.php";
	public static String ORDER_URL = "https://payments.example/universal/callback_order_id.php";
	public static String PAY_URL = "https://payments.example/universal/uc/pay_notify.php";
	// 调试模式开关
	public static boolean debugMode =false;
}
