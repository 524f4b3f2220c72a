/*
 * Plain mutable bean holding a UC user id and nickname; both fields stay null until their setters
 * are called.
 */
package com.jaltalio.model;

/**
 * @title uc用户信息模型
 */

public class UCUserInfo {

	private String userid; //uc用户id

	private String userName; //昵称

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
