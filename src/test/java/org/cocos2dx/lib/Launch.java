/*
 * Drives MainActivity under Robolectric as a console run rather than an assertion test: it prints
 * the label, the top dialog and the latest toast, optionally clicks a dialog button chosen by the
 * press system property, and then prints the screen again. Example reuses showDialog and press for
 * the version-check dialog.
 */
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start under Robolectric: mvn test -Dtest=Launch [-Dpress=positive|negative]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// Sends Log output to the console so the app's logs appear between the printed lines.
		ShadowLog.stream = System.out;
		// setup() takes the activity through create, start and resume, so what it opens on start
		// is already showing.
		Robolectric.buildActivity(MainActivity.class).setup();
		showScreen();
		if (press()) {
			showScreen();
		}
	}

	static void showScreen() {
		System.out.println("[text] " + MainActivity.mTextView.getText());
		showDialog();
		System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
	}

	static AlertDialog onTop() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog is still the latest one, so isShowing filters it out and a closed
		// dialog counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public static void showDialog() {
		AlertDialog dialog = onTop();
		// The open dialog must have both a positive and a negative button, since both labels are
		// read without a check.
		System.out.println("[dialog] " + (dialog == null ? "none"
				: shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage() + " | ["
				+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
				+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]"));
	}

	public static boolean press() {
		String press = System.getProperty("press");
		AlertDialog dialog = onTop();
		// Without the property or an open dialog nothing is clicked, and false tells start not to
		// print a second screen.
		if (press == null || dialog == null) {
			return false;
		}
		System.out.println("[press] " + press);
		// Any value other than positive, such as negative or a typo, clicks the negative button.
		dialog.getButton(press.equals("positive") ? DialogInterface.BUTTON_POSITIVE
				: DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs tasks queued on the main looper, so work posted after the click finishes before the
		// screen is printed.
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}
}
