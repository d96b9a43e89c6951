/*
 * Checks whether a newer build of the app exists and, if so, offers it in a dialog. openAllert
 * stops at the first failed step: no network, VsApkInfo.getApkStates failing, no request URL, no
 * response, or no parsed item. The response is fetched as GBK text and parsed by VsXmlParser. The
 * dialog is shown only when the server's version number is strictly greater than the local one.
 * item and act are kept in static fields so the button listener can read them after openAllert
 * returns.
 */
package xiao.feng.vcheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class VsAlertDialog {
	public static VsXmlItem item = null;
	public static Activity act = null;
	public static String rsponseXml = null;

	public static void openAllert(Activity activity) {
		if (!isNetworkConnected(activity)) {
			return;
		}
		if (!VsApkInfo.getApkStates(activity)) {
			return;
		}

		String url = VsApkInfo.createVersionRequest();

		if (url == null) {
			return;
		}
		rsponseXml = sendVesionHttpRequest(url);
		if (rsponseXml == null) {
			return;
		}
		// Stored before parsing so the positive-button listener can start the download activity
		// later.
		act = activity;
		List<VsXmlItem> items = null;
		try {
			items = VsXmlParser.get(rsponseXml);
			if (items == null) {
				return;
			}
			if (items.size() == 0) {
				return;
			}
			// Only the first parsed entry is considered; any others are ignored.
			item = items.get(0);
		} catch (XmlPullParserException e) {
			// A parse failure leaves item null, so the method ends without a dialog.
			item = null;
			e.printStackTrace();
		} catch (IOException e) {
			item = null;
			e.printStackTrace();
		}

		if (item != null) {
			try {
				// Both versions are compared as integers, e.g. local "12" and server "13" shows
				// the dialog, while "13" and "13" returns; a non-numeric value on either side also
				// returns quietly.
				int localVersionID = Integer.valueOf(VsApkInfo.currentVersion);
				int serverVersionID = Integer.valueOf(item.getVersionID());
				if (localVersionID >= serverVersionID) {
					return;
				}
			} catch (NumberFormatException nfe) {
				return;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(item.getComment());
			builder.setTitle("升级提示");
			builder.setPositiveButton("升级",new  DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent it = new Intent(Intent.ACTION_VIEW,
									Uri.parse(item.getFileURL()));
							// The stock browser component is tried first; if it is absent,
							// clearing the component lets the system pick any handler for the view
							// intent, and a second failure propagates.
							it.setClassName("com.android.browser",
									"com.android.browser.BrowserActivity");
							try {
								act.startActivity(it);
							} catch (ActivityNotFoundException e) {
								it.setComponent(null);
								act.startActivity(it);
							}
							dialog.dismiss();
						}
					});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	public static String sendVesionHttpRequest(String url) {
		String rspStr = null;
		try {
			// Any exception becomes null, which openAllert treats as "no update".
			rspStr = HTTPUtil.getURL(url, Charset.forName("GBK"));
		} catch (Exception e) {
			rspStr = null;
			e.printStackTrace();
		}
		return rspStr;
	}

	/**
	 * Returns false for a null context or when there is no active network; otherwise reports
	 * whether that network is available.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	 
}
