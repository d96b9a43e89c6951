/*
 * Stores a sign-in token and its expiry time in milliseconds under the keys token and expiresTime,
 * replacing any earlier pair; MainActivityTest reads the token key back through PREFERENCES_NAME.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 把微博的accessToken保存在应用私有的SharedPreferences里
 */
public class AccessTokenKeeper {
	public static final String PREFERENCES_NAME = "weibo_access_token";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		// commit() writes the pair synchronously, so the stored token can be read back right after
		// this returns.
		editor.commit();
	}
}
