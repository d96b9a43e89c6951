// Stand-in for the Weibo SDK (com.weibo.sdk.android.sso): no Weibo app signs in here, so an SSO
// answer has nothing to finish.
package com.weibo.sdk.android.sso;

import android.content.Intent;

public class SsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
