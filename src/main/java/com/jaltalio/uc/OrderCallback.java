package com.jaltalio.uc;

/** 
* 订单回调接口
*/

public interface OrderCallback {
	/** 
	* 下单成功
	*/

	public void onOrderSuccess(String orderId); 

	/** 
	 * 下单失败
	 */
	public void onOrderFailed(String error);

	/**
	 * 取消下单
	 */

	public void onOrderCancel();
}
