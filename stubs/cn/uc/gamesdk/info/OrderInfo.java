/*
 * Stand-in for the UC game SDK (sign-in and billing service), only what ASGame calls.
 * UC游戏SDK的替身，只含ASGame调用的成员。
 */
package cn.uc.gamesdk.info;

// 支付结果，替身不支付，所以从不创建
public class OrderInfo {
	private String orderId;
	private float orderAmount;
	private int payWay;
	private String payWayName;

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}
}
