// Stand-in for the Weibo SDK (com.weibo.sdk.android.api): posts nothing to Weibo, logs the status
// and answers with what was posted.
package com.weibo.sdk.android.api;

import android.util.Log;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {
	public StatusesAPI(Oauth2AccessToken accessToken) {
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		Log.i("StatusesAPI", "update: " + content + " (" + lat + ", " + lon + ")");
		try {
			listener.onComplete(new JSONObject().put("text", content).put("lat", lat).put("long", lon).toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
