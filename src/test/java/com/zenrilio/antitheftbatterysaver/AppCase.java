/*
 * Base for the Robolectric tests. Every screen is built with setup(), which creates, starts and
 * resumes it. Delayed work runs only when idle advances the main looper's clock, so next and
 * update call idle(0) before reading the results of a click.
 */
package com.zenrilio.antitheftbatterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrilio.antitheftbatterysaver.db.DataHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests do as a user or as the phone: start a screen, type, click, wait, and read what
 * the screen, its toasts and the database show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	final Application app = RuntimeEnvironment.getApplication();

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The phone's battery, which the Battery page reads, stands at 3 of 4. */
	void battery() {
		// Must come before MainActivity starts, because BatteryFragment reads the sticky broadcast
		// only when its view is created. 3 * 100 / 4 shows as 75%.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 3)
				.putExtra(BatteryManager.EXTRA_SCALE, 4));
	}

	MainActivity startMain() {
		battery();
		return start(MainActivity.class);
	}

	static void idle(int seconds) {
		// Advances the main looper's clock by the given seconds and runs every task due by then,
		// so idle(0) runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The class of the next screen that was asked for, or null. */
	Class<?> next() throws ClassNotFoundException {
		idle(0);
		// Each call removes the intent it returns. Successive calls therefore see successive
		// starts, and a start that was already read is not seen again.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types into the open update dialog and taps Update. */
	static void update(String text) {
		((EditText) dialog().findViewById(R.id.edit_text)).setText(text);
		// Both dialog() calls must return the update dialog that was just opened. idle(0) then
		// lets the work posted by the click run.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	DataHandler db() {
		return new DataHandler(app).open();
	}

	static List<String> rows(Cursor c) {
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			// Only the first column is read, and the cursor is closed once the rows run out.
			rows.add(c.getString(0));
		}
		c.close();
		return rows;
	}
}
