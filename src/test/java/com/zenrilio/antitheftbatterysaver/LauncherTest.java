/*
 * launch builds each activity from the intent that asked for it, so getIntent sees that intent.
 * print walks the decor view tree depth first. It skips any view that is not VISIBLE, together
 * with all its children, and prints only the text views that hold text.
 */
package com.zenrilio.antitheftbatterysaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start: the host opens the manifest's launcher, waits past the intro's timer and
 * follows the screen that it opens. Each screen reached is printed.
 */
public class LauncherTest extends AppCase {

	@Test
	public void launcherReachesMainActivityWithThreeTabs() throws Exception {
		// Sent first, so the Battery page, created when MainActivity starts, finds a sticky
		// battery intent.
		battery();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = launch(intent);
		assertEquals(AntiTheftSplash.class, screen.getClass());

		// Ten seconds covers the splash's delayed start. The intent the splash asked for is then
		// read from the application shadow.
		idle(10);
		screen = launch(shadowOf(app).getNextStartedActivity());

		assertEquals(MainActivity.class, screen.getClass());
		assertEquals(3, screen.getActionBar().getTabCount());
	}

	private static Activity launch(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the component is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + view.getClass().getSimpleName() + ": "
					+ ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
