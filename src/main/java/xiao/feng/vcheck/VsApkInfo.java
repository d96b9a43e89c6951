/*
 * Gathers the values for the update request into public static fields that VsAlertDialog and
 * createVersionRequest read. getApkStates must run first. It reads currentVersion, gameId and
 * promoter from the application's manifest meta-data and returns false if any is absent or empty.
 * It then records screen size, model, SDK string and telephony identifiers and returns true.
 * createVersionRequest concatenates the fields into a query URL. The standalone getters repeat
 * single lookups without writing the fields.
 */
package xiao.feng.vcheck;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

public class VsApkInfo {
	public static String currentVersion = null;
	public static String gameId = null;
	public static String platform = "android";
	public static String promoter = null;
	public static String screen = null;
	public static String mode = null;
	public static String systemVersion = null;
	public static String imei = null;
	public static String imsi = null;
	public static String iccid = null;

	/**
	 * A false return after the meta-data null check can leave some fields updated, e.g.
	 * currentVersion is set before an empty gameId is detected.
	 */
	public static boolean getApkStates(Activity activity) {
		boolean rtnValue = false;
		PackageManager pm = activity.getPackageManager();
		ApplicationInfo ai = null;
		Object curver = null;
		Object id = null;
		Object pro = null;
		try {
			ai = pm.getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null) {
				// Values are read as Object because meta-data may hold numbers as well as strings;
				// toString below handles either.
				curver = ai.metaData.get("currentVersion");
				id = ai.metaData.get("gameId");
				pro = ai.metaData.get("promoter");
			}
			if (curver == null || id == null || pro == null) {
				return rtnValue;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return rtnValue;
		}
		currentVersion = curver.toString();
		if (currentVersion == null || currentVersion.equals("")) {
			return rtnValue;
		}
		gameId = id.toString();
		if (gameId == null || gameId.equals("")) {
			return rtnValue;
		}
		promoter = pro.toString();
		if (promoter == null || promoter.equals("")) {
			return rtnValue;
		}

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Formatted as width then height in pixels, e.g. "720x1280".
		screen = dm.widthPixels + "x" + dm.heightPixels;

		mode = Build.MODEL;

		systemVersion = Build.VERSION.SDK;

		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// These may be null, e.g. without a SIM; string concatenation then puts the text "null"
		// into the URL.
		imei = tm.getDeviceId();
		imsi = tm.getSubscriberId();
		iccid = tm.getSimSerialNumber();

		rtnValue = true;

		return rtnValue;
	}

	public static String getScreenSize(Activity acivity) {
		DisplayMetrics dm = new DisplayMetrics();
		acivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		return width + "x" + height;
	}

	public static String getPhoneMode() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.SDK;
	}

	public static String getPhoneImei(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getPhoneImsi(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static String getPhoneIccid(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}

	public static String createVersionRequest() {
		// Only the model is URL-encoded; every other value is inserted as is, and platform is
		// written literally rather than taken from the platform field.
		String rtnString = "http://update.example/mobile/android/update.php?cur_ver="
				+ currentVersion
				+ "&gameid="
				+ gameId
				+ "&platform=android"
				+ "&promoter="
				+ promoter
				+ "&screen="
				+ screen
				+ "&mode="
				+ Uri.encode(mode)
				+ "&sys_ver="
				+ systemVersion
				+ "&imei="
				+ imei
				+ "&imsi=" + imsi + "&iccid=" + iccid;
		// Logs only the part before the imei parameter, so the device and SIM identifiers stay out
		// of the log.
		Log.e("info", rtnString.split("&imei=")[0]);
		return rtnString;
	}
}
