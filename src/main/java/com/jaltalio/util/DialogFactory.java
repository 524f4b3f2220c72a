/*
 * Static helpers that build, but never show, dialogs for a caller's Context: a progress dialog
 * showing a message, and an alert with a title, the given message and one button that only closes
 * it.
 */
package com.jaltalio.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 得到所有的进度条
 * 
 */
public class DialogFactory {

	// 加载网络进度条
	public static ProgressDialog networkDialog(Context context, String message) {
		ProgressDialog networkDialog = new ProgressDialog(context);
		networkDialog.setMessage(message);
		// Back presses cannot dismiss it, so the caller must call dismiss once the work ends.
		networkDialog.setCancelable(false);
		return networkDialog;
	}

	public static AlertDialog alertDialog(Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setCancelable(false).setTitle("\u7eef\u8364\u7cba\u93bb\u612e\u305a").setMessage(msg)
				.setPositiveButton("\u7ead\ue1bc\u757e", null);
		return builder.create();
	}
}
