// Stand-in for the Weibo SDK (com.weibo.sdk.android): a local sign-in page, no Weibo service is reached.
package com.weibo.sdk.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	private static Weibo instance;
	private String appKey;
	private String redirectUrl;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("微博登录");
		builder.setMessage("应用 " + appKey + " 请求授权，回调地址 " + redirectUrl);
		builder.setPositiveButton("授权", (dialog, which) -> {
			Bundle values = new Bundle();
			// Answers with a random token and a fixed expires_in of 86400 seconds, unlike the SDK,
			// which takes both from Weibo's sign-in answer.
			values.putString("access_token", UUID.randomUUID().toString());
			values.putString("expires_in", "86400");
			listener.onComplete(values);
		});
		builder.setNegativeButton("取消", (dialog, which) -> listener.onCancel());
		builder.setOnCancelListener(dialog -> listener.onCancel());
		builder.show();
	}
}
