/*
 * Holds the outcome of a UC token request: an integer retToken, a message and the user info, each
 * stored and read through plain getters and setters.
 */
package com.jaltalio.model;

/**
 * @title uc访问token模型
 */

public class UCToken {
	
	//访问口令
	private int retToken; 
	
	private String message;
	
	private UCUserInfo ucUser; //用户信息
	
	
	public int getRetToken() {
		return retToken;
	}

	public void setRetToken(int retToken) {
		this.retToken = retToken;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public UCUserInfo getUcUser() {
		return ucUser;
	}

	public void setUcUser(UCUserInfo ucUser) {
		this.ucUser = ucUser;
	}

	
}
