/*
 * Takes SettingsActivity through its first-run splash and then its SETTINGS dialog screen. It
 * checks that each toggle writes its own table, that a later start restores the toggles from those
 * tables, and that the wifi toggle switches WifiManager too.
 */
package com.zenrilio.antitheftbatterysaver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenrilio.antitheftbatterysaver.menu.SettingsActivity;

import java.util.Collections;

import org.junit.Test;

public class SettingsActivityTest extends AppCase {

	@Test
	public void togglesAreStoredRestoredAndSwitchWifi() throws Exception {
		WifiManager wifi = app.getSystemService(WifiManager.class);
		// Wifi starts off, so turning the toggle on changes it visibly.
		wifi.setWifiEnabled(false);

		SettingsActivity first = start(SettingsActivity.class);
		assertEquals(View.VISIBLE, first.findViewById(R.id.splash_layout_main).getVisibility());
		click(first, R.id.skip_flip_image);
		assertEquals(SettingsActivity.class, next());

		SettingsActivity screen = start(SettingsActivity.class);
		assertEquals("SETTINGS",
				((TextView) dialog().findViewById(R.id.lock_screen_prompt_heading)).getText().toString());
		assertTrue(((ToggleButton) screen.findViewById(R.id.sim_state_toggle_button)).isChecked());
		click(screen, R.id.sim_state_toggle_button);
		// Switching the sim toggle off empties its table rather than storing 0. Switching it on
		// stores 1.
		assertEquals(Collections.emptyList(), rows(db().returnData_sim()));
		click(screen, R.id.sim_state_toggle_button);
		assertEquals(asList("1"), rows(db().returnData_sim()));
		click(screen, R.id.wifion_toggle);
		assertEquals(asList("1"), rows(db().returnData_wifi()));
		assertEquals("Wifi Enabled", toast());
		assertTrue(wifi.isWifiEnabled());

		SettingsActivity again = start(SettingsActivity.class);
		assertTrue(((ToggleButton) again.findViewById(R.id.sim_state_toggle_button)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.wifion_toggle)).isChecked());
		// The camera toggle is never touched, so it comes back unchecked.
		assertFalse(((ToggleButton) again.findViewById(R.id.camera_toggle)).isChecked());
		click(again, R.id.wifion_toggle);
		assertEquals(asList("0"), rows(db().returnData_wifi()));
		// Off writes 0 to the wifi table and disables wifi.
		assertFalse(wifi.isWifiEnabled());
	}
}
