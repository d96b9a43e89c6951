/*
 * Runs the version check against whatever server the http proxy properties point at and prints the
 * resulting dialog; if the press property names a button, it clicks it and prints the activity
 * that click started. It reuses Launch's printing and clicking helpers, and its connect helper,
 * also used by VsAlertDialogTest, fakes a connected Wi-Fi network.
 */
package xiao.feng.vcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.lib.Launch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The version check for an activity of the app:
 * mvn test -Dtest=Example -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT [-Dpress=positive|negative]
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void openAllert() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		connect(activity);
		// showDialog runs right after without idling the looper, so the dialog must already be
		// showing when openAllert returns.
		VsAlertDialog.openAllert(activity);
		Launch.showDialog();
		if (Launch.press()) {
			// getNextStartedActivity gives null when the click started nothing, printed as none; a
			// null component marks an implicit intent.
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println("[started] " + (started == null ? "none"
					: started.getAction() + " " + started.getDataString() + " " + started.getComponent()));
		}
	}

	static void connect(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a connected active network the check stops before any request, as
		// failedStepsShowNoDialog shows.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}
}
