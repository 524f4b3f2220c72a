/*
 * Two stateless static helpers: one reports whether the device has a connected active network, and
 * the other turns a string into a lowercase hexadecimal MD5 digest.
 */
package com.jaltalio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 网络状态与签名工具
 * 
 */
public class APNUtil {

	// 当前网络是否可用
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and having no active network both count as offline, so the
		// method returns false instead of throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// 32位小写MD5
	public static String MD5(String str) {
		try {
			// The text is hashed as UTF-8 bytes, so non-ASCII input gives the same digest on every
			// device; a null str throws NullPointerException here.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte gives
				// exactly two hex digits and the 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must support MD5, so this only turns a checked exception that is
			// not expected to occur into an unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
