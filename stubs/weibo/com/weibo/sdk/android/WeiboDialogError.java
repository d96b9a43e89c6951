// Stand-in for the Weibo SDK (com.weibo.sdk.android): an error of the sign-in page.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
	public WeiboDialogError(String message) {
		super(message);
	}
}
