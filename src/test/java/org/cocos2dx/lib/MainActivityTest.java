/*
 * Checks MainActivity's Weibo sign-in flow against the SDK stubs: a positive click must keep the
 * token, toast and share a status, each failure callback must set its own label, and an activity
 * result must reach the SSO handler. Each test builds a fresh activity, and the helpers click the
 * latest dialog and read the shared static text view.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Idling is needed because the StatusesAPI stub posts its answer to the main thread; without
	 * it the label would not yet read 分享成功.
	 */
	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text() {
		return MainActivity.mTextView.getText().toString();
	}

	private boolean tokenKept(Context context) {
		// Looks only for the token key in the same preferences file AccessTokenKeeper writes.
		return context.getSharedPreferences(AccessTokenKeeper.PREFERENCES_NAME, Context.MODE_PRIVATE).contains("token");
	}

	@Test
	public void signInSharesTheStatus() {
		MainActivity activity = start();
		assertEquals("微博认证", text());
		// One positive click must lead to all three results at once: the shared label, the success
		// toast and a stored token.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("分享成功", text());
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		assertTrue(tokenKept(activity));
	}

	@Test
	public void failedSignInsShowTheirLabel() {
		MainActivity activity = start();
		MainActivity.AuthDialogListener listener = activity.new AuthDialogListener();
		// An empty access_token with a valid expiry checks that an empty token is neither stored
		// nor changes the label.
		Bundle emptyToken = new Bundle();
		emptyToken.putString("access_token", "");
		emptyToken.putString("expires_in", "86400");
		listener.onComplete(emptyToken);
		assertEquals("微博认证", text());
		assertFalse(tokenKept(activity));
		listener.onError(new WeiboDialogError("dialog"));
		assertEquals("失败1", text());
		listener.onWeiboException(new WeiboException("api"));
		assertEquals("失败3", text());
		// The still open sign-in dialog's negative button calls onCancel in the Weibo stub, which
		// must give 失败2.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("失败2", text());
	}

	@Test
	public void ssoAnswerGoesToTheHandler() {
		MainActivity activity = start();
		final Intent[] handed = new Intent[1];
		// The replacement only records the intent, so the test checks the hand-over and not what
		// the SDK does with it.
		activity.mSsoHandler = new SsoHandler() {
			@Override
			public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
				handed[0] = data;
			}
		};
		Intent answer = new Intent();
		// assertSame requires the very same Intent object, passed with request code 32973 and
		// RESULT_OK, to reach the handler.
		activity.onActivityResult(32973, Activity.RESULT_OK, answer);
		assertSame(answer, handed[0]);
	}
}
