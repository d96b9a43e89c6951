/*
 * Checks the version check end to end against a local HTTP server, which the JVM's http proxy
 * properties make the target of every plain-HTTP request, whatever host the check URL names. The
 * server keeps the last request URI and answers with the answer field encoded as GBK. One test
 * follows a newer version through the dialog to a browser intent; the other checks that no
 * network, a version that is not newer or not accepted, and broken XML each end without a dialog.
 */
package xiao.feng.vcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class VsAlertDialogTest {
	private HttpServer server;
	private String answer;
	private String request;
	private Activity activity;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the proxy
		// property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Through a proxy the request line carries the absolute URL, so request holds the full
			// URL with its query, which the first test matches.
			request = exchange.getRequestURI().toString();
			byte[] body = answer.getBytes(Charset.forName("GBK"));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// These properties are global to the JVM and stay set after stop, so they also apply to
		// later tests in the same run.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * One item whose versionID is the argument, with a fixed comment and download URL that the
	 * first test expects back.
	 */
	private String xml(String versionID) {
		return "<?xml version=\"1.0\" encoding=\"GBK\"?>\n<items><item><versionID>" + versionID
				+ "</versionID><comment>修复若干问题</comment><fileURL>http://update.example/game.apk</fileURL></item></items>";
	}

	@Test
	public void newerVersionOffersTheUpdate() {
		Example.connect(activity);
		answer = xml("2");
		// Fixes the model so the mode parameter is known; its space must appear as %20.
		ShadowBuild.setModel("Galaxy Nexus");
		VsAlertDialog.openAllert(activity);
		// The query is matched as one string, so the order and encoding of every parameter count;
		// screen is computed by VsApkInfo for the same activity.
		assertTrue(request.contains("cur_ver=1&gameid=1001&platform=android&promoter=official&screen="
				+ VsApkInfo.getScreenSize(activity) + "&mode=Galaxy%20Nexus&sys_ver=35"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级提示", shadowOf(dialog).getTitle().toString());
		assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
		// checkActivities(true) makes startActivity throw for an intent nothing resolves, so the
		// ResolveInfo added next is what lets the view intent start.
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://update.example/game.apk")), new ResolveInfo());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://update.example/game.apk", started.getDataString());
		// A null component means the click starts an implicit view intent for the fileURL rather
		// than a named activity.
		assertNull(started.getComponent());
	}

	@Test
	public void failedStepsShowNoDialog() {
		answer = xml("2");
		// With no active network openAllert must return before any request, and request is still
		// null because JUnit builds a new test instance for each test.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		VsAlertDialog.openAllert(activity);
		assertNull(request);
		Example.connect(activity);
		// A version equal to cur_ver 1, a version written as 2.0, and XML whose item end tag
		// closes versionID; none of them may build a dialog.
		for (String xml : new String[] {xml("1"), xml("2.0"), "<items><item><versionID>2</item>"}) {
			answer = xml;
			VsAlertDialog.openAllert(activity);
			// Null means no dialog was built in this test at all, not merely that none is showing.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
	}
}
