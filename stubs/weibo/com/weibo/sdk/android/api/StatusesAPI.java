// Stand-in for the Weibo SDK (com.weibo.sdk.android.api): posts nothing to Weibo, logs the status
// and, after update() has returned as the SDK's request does, answers with what was posted.
package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI {
	/**
	 * The token is dropped here, unlike the SDK, whose calls send it.
	 */
	public StatusesAPI(Oauth2AccessToken accessToken) {
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		Log.i("StatusesAPI", "update: " + content + " (" + lat + ", " + lon + ")");
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(content));
	}
}
