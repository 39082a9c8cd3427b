/*
 * Exercises the splash, MainActivity's three pages and the screens their tiles open, with the
 * battery and ActivityManager faked through Robolectric shadows. Where a screen is started twice
 * in one test, the first start takes the first-run path and the second takes the later-run path.
 */
package com.zenrilio.antitheftbatterysaver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenrilio.antitheftbatterysaver.battery.RunningAppsActivity;
import com.zenrilio.antitheftbatterysaver.battery.SupportActivity;
import com.zenrilio.antitheftbatterysaver.menu.AboutActivity;
import com.zenrilio.antitheftbatterysaver.menu.LockScreenActivity;
import com.zenrilio.antitheftbatterysaver.menu.SettingsActivity;
import com.zenrilio.antitheftbatterysaver.menu.TrustedUserActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivityManager;

/** The splash, the three tab pages and the screens that they open. */
public class MainScreensTest extends AppCase {

	@Test
	public void splashFlipsAndSkipsOnFirstRunAndWaitsFourSecondsLater() throws Exception {
		AntiTheftSplash splash = start(AntiTheftSplash.class);
		ViewFlipper flipper = splash.findViewById(R.id.viewFLipper);
		assertEquals(5, flipper.getChildCount());
		click(splash, R.id.next_flip_image);
		// The next image advances the flipper from child 0 to child 1.
		assertEquals(1, flipper.getDisplayedChild());
		click(splash, R.id.skip_flip_image);
		assertEquals(MainActivity.class, next());
		idle(10);
		// Once the splash is skipped, no timer opens a second MainActivity, even after ten
		// seconds.
		assertNull(next());

		AntiTheftSplash later = start(AntiTheftSplash.class);
		assertEquals(View.GONE, later.findViewById(R.id.splash_scroll_layout_main).getVisibility());
		idle(3);
		assertNull(next());
		idle(1);
		// On a later start the splash waits four seconds: nothing has started after 3 seconds, and
		// MainActivity starts after 3 + 1.
		assertEquals(MainActivity.class, next());
	}

	@Test
	public void tabsSelectPagesAndSwipesSelectTabs() {
		MainActivity main = startMain();
		ActionBar bar = main.getActionBar();
		ViewPager pager = main.findViewById(R.id.pager);
		assertEquals("Anti-Theft", bar.getTabAt(0).getText());
		assertEquals("Battery", bar.getTabAt(1).getText());
		assertEquals("RAM Booster", bar.getTabAt(2).getText());

		bar.getTabAt(2).select();
		// Selecting a tab reaches onTabSelected, which moves the pager to the tab's index.
		assertEquals(2, pager.getCurrentItem());
		assertNotNull(main.findViewById(R.id.memory_txt));
		pager.setCurrentItem(1);
		// A page change reaches onPageSelected, which selects the matching tab.
		assertEquals(1, bar.getSelectedNavigationIndex());
	}

	@Test
	public void antiTheftToggleStoresItsStateAndSwitchesTheTiles() throws Exception {
		MainActivity main = startMain();
		idle(1);
		assertEquals(LockScreenActivity.class, next());
		// One second after a first start, MainActivity opens the PIN screen and shows this toast.
		assertEquals("Register your pin number", toast());

		View tile = main.findViewById(R.id.trusted_image);
		click(main, R.id.antitheft_activate);
		assertEquals(asList("1"), rows(db().returnData_antitheft()));
		click(main, R.id.antitheft_activate);
		// Each click flips the stored state. The table holds a single row, 1 for on and 0 for off.
		assertEquals(asList("0"), rows(db().returnData_antitheft()));
		// While the state is off, the trusted tile is disabled. Turning it on again enables the
		// tile and shows a toast.
		assertFalse(tile.isEnabled());
		click(main, R.id.antitheft_activate);
		assertEquals(asList("1"), rows(db().returnData_antitheft()));
		assertTrue(tile.isEnabled());
		assertEquals("Activated", toast());

		click(main, R.id.trusted_image);
		assertEquals(TrustedUserActivity.class, next());
		click(main, R.id.lock_screen_image);
		assertEquals(LockScreenActivity.class, next());
		click(main, R.id.settings_image);
		assertEquals(SettingsActivity.class, next());
		click(main, R.id.about_us_image);
		assertEquals(AboutActivity.class, next());

		// later runs: no PIN screen, and the labels turn black
		MainActivity later = startMain();
		idle(1);
		assertNull(next());
		// 0xFF000000 is opaque black in ARGB: alpha FF, with zero red, green and blue.
		assertEquals(0xFF000000, ((TextView) later.findViewById(R.id.new_trusted_txt)).getCurrentTextColor());
	}

	@Test
	public void aHomeScreenClosedWithinASecondOpensNoPinScreen() throws Exception {
		battery();
		// The activity is destroyed before its one-second delay ends, so the pending PIN screen is
		// never asked for.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		idle(1);
		assertNull(next());
	}

	@Test
	public void aboutShowsNameAndVersion() {
		assertEquals("Anti-Theft Battery Saver 1.0", text(start(AboutActivity.class), R.id.about_txt));
	}

	@Test
	public void batteryPageShowsLevelAndOpensRunningApps() throws Exception {
		MainActivity main = startMain();
		// This comes from the battery at 3 of 4: 3 * 100 / 4 = 75.
		assertEquals("Battery 75%", text(main, R.id.battery_level));
		click(main, R.id.running_apps);
		assertEquals(RunningAppsActivity.class, next());
	}

	@Test
	public void boostKillsOtherPackagesAndShowsMemoryAgain() {
		ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
		am.setMemoryInfo(memory(512, 2048));
		// One foreign process and one whose package is this app's own. Only the first may be
		// killed.
		am.setProcesses(asList(process("com.example.other"), process(app.getPackageName())));
		MainActivity main = startMain();
		// Selecting tab 2 shows the RAM page, whose showMemory turns 536870912 available bytes
		// into 512.
		main.getActionBar().getTabAt(2).select();
		assertEquals("Available 512 MB of 2048 MB", text(main, R.id.memory_txt));

		am.setMemoryInfo(memory(900, 2048));
		click(main, R.id.boost_button);
		// getBackgroundPackage holds the last package passed to killBackgroundProcesses. The own
		// package comes last in the list, so seeing the other package here shows that the own one
		// was skipped.
		assertEquals("com.example.other", am.getBackgroundPackage());
		// The figures set just before the click are read again after the kills.
		assertEquals("Available 900 MB of 2048 MB", text(main, R.id.memory_txt));
	}

	@Test
	public void runningAppsListsProcessNamesOrSaysNone() {
		ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
		am.setProcesses(asList(process("com.example.one"), process("com.example.two")));
		ListView list = start(RunningAppsActivity.class).getListView();
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second process, so its row shows com.example.two.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("com.example.two", ((TextView) row.findViewById(R.id.appNameText)).getText());

		am.setProcesses(Collections.<ActivityManager.RunningAppProcessInfo> emptyList());
		// With no processes, the screen sets no adapter and shows a toast instead.
		assertNull(start(RunningAppsActivity.class).getListAdapter());
		assertEquals("NO Application is running", toast());
	}

	@Test
	public void plainScreensOpen() {
		assertFalse(start(AntiTheftFragmentActivity.class).isFinishing());
		assertFalse(start(SupportActivity.class).isFinishing());
	}

	private static ActivityManager.MemoryInfo memory(long availMb, long totalMb) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// Converts megabytes to bytes at 1048576 each, so the fragment's division gives the same
		// numbers back.
		mi.availMem = availMb * 1048576;
		mi.totalMem = totalMb * 1048576;
		return mi;
	}

	private static ActivityManager.RunningAppProcessInfo process(String name) {
		// pkgList holds only the name, so each process's package equals its process name. 1000 is
		// passed as the pid.
		return new ActivityManager.RunningAppProcessInfo(name, 1000, new String[] { name });
	}
}
