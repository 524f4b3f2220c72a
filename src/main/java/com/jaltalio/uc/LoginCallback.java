package com.jaltalio.uc;

import com.jaltalio.model.UCUserInfo;

/** 
* SDK 登录回调接口
*/

public interface LoginCallback {
	/** 
	* 登录成功
	*/

	public void onLoginSuccess(UCUserInfo user); 

	/** 
	 * 登录失败
	 */
	public void onLoginFailed(String error);

	/**
	 * 取消登录
	 */

	public void onLoginCancel();
}
