/*
 * Drives the PIN screens and the boot check on a device that grants READ_PHONE_STATE and reports
 * subscriber id 310260000000001. LockScreenActivity's first start stores that id, and a later
 * start shows the LOCK SCREEN dialog that checks the PIN. SampleBootReciever compares the current
 * id with the stored one.
 */
package com.zenrilio.antitheftbatterysaver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrilio.antitheftbatterysaver.menu.LockScreenActivity;
import com.zenrilio.antitheftbatterysaver.menu.LockScreenDbView;
import com.zenrilio.antitheftbatterysaver.menu.PinNO_db;
import com.zenrilio.antitheftbatterysaver.menu.TrustedUserActivity;

import org.junit.Before;
import org.junit.Test;

/** The SIM subscriber id and the PIN: registering, viewing, editing, and the boot check. */
public class LockScreenTest extends AppCase {

	@Before
	public void phoneWithSim() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		simId("310260000000001");
	}

	private void simId(String id) {
		// The shadow's value is what TelephonyManager.getSubscriberId returns to the app, so
		// changing it imitates a swapped SIM.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(id);
	}

	private static void pin(LockScreenActivity screen, String pin, String confirm) {
		type(screen, R.id.lockscreen_pin_edittext, pin);
		type(screen, R.id.lockscreen_confirm_pin_edittext, confirm);
		click(screen, R.id.lockscreen_confirm_button);
	}

	@Test
	public void pinScreenStoresSubscriberIdThenOneConfirmedPin() throws Exception {
		LockScreenActivity first = start(LockScreenActivity.class);
		assertEquals(asList("310260000000001"), rows(db().returnDataSubId()));
		click(first, R.id.skip_flip_image);
		assertEquals(LockScreenActivity.class, next());

		LockScreenActivity screen = start(LockScreenActivity.class);
		assertEquals("LOCK SCREEN",
				((TextView) dialog().findViewById(R.id.lock_screen_prompt_heading)).getText().toString());
		pin(screen, "123", "123");
		// Three digits are refused as too short. The trailing space belongs to the expected toast
		// text.
		assertEquals("Enter 4 digit pin ", toast());
		pin(screen, "1234", "4321");
		assertEquals("not valid", toast());
		pin(screen, "1234", "1234");
		assertEquals(asList("1234"), rows(db().returnDataPin()));
		pin(screen, "5678", "5678");
		assertEquals("YOU ALREADY INSERTED PIN", toast());
		// The second PIN is refused, and the table still holds only 1234.
		assertEquals(asList("1234"), rows(db().returnDataPin()));

		click(screen, R.id.pin_view);
		assertEquals(PinNO_db.class, next());
	}

	@Test
	public void pinListSendsFirstRunOnThenReplacesTheTappedPin() throws Exception {
		start(PinNO_db.class);
		// The first start of PinNO_db asks for TrustedUserActivity. The second start below shows
		// the list instead.
		assertEquals(TrustedUserActivity.class, next());

		db().insertPin("1234");
		ListView list = start(PinNO_db.class).findViewById(android.R.id.list);
		assertEquals("1234", list.getAdapter().getItem(0));
		// Tapping position 0 opens the update dialog for that PIN. update then types the new PIN
		// and confirms it.
		list.performItemClick(null, 0, 0);
		update("4321");
		assertEquals("4321", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		update("5678");
		// Both edits replaced the single row rather than adding one, so only 5678 remains.
		assertEquals(asList("5678"), rows(db().returnDataPin()));
	}

	@Test
	public void pinViewListsTheStoredPin() {
		start(LockScreenDbView.class);
		assertEquals("Not having Values", toast());

		db().insertPin("1234");
		ListView list = start(LockScreenDbView.class).findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1234", list.getAdapter().getItem(0));
	}

	@Test
	public void bootComparesTheSimWithTheStoredOne() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(SampleBootReciever.class, next());
		assertEquals("Next Class!", toast());

		start(SampleBootReciever.class);
		// Fifteen seconds lets the screen's delayed check run. With no subscriber id stored yet,
		// it toasts an exception message.
		idle(15);
		assertTrue(toast().startsWith("Exception"));

		// A first start of LockScreenActivity stores the current id, so the next check finds a
		// match.
		start(LockScreenActivity.class);
		start(SampleBootReciever.class);
		idle(15);
		assertEquals("perfect", toast());

		simId("310260000000002");
		start(SampleBootReciever.class);
		idle(15);
		// After the SIM id changes, the toast names the new id.
		assertEquals("Different no310260000000002", toast());
	}
}
