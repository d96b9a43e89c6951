// Stand-in for the Weibo SDK (com.weibo.sdk.android): an error of the Weibo service.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
