/*
 * One save button does different jobs depending on what is stored. With no email stored it takes
 * an email, then ten-digit numbers until five are stored; after that the button hides, and a
 * reopened screen shows a done message. The list screens replace a tapped row in place, and a SIM
 * state broadcast sends the alert text, checked here at the last stored number.
 */
package com.zenrilio.antitheftbatterysaver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ListView;

import com.zenrilio.antitheftbatterysaver.db.DataHandler;
import com.zenrilio.antitheftbatterysaver.menu.EmailNo_db;
import com.zenrilio.antitheftbatterysaver.menu.TrustedUserActivity;
import com.zenrilio.antitheftbatterysaver.menu.TrustedUserDbView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

/** The trusted email and numbers: entering, editing, and the alert that texts them. */
public class TrustedUserTest extends AppCase {

	private static void save(TrustedUserActivity screen, String text) {
		type(screen, R.id.trusted_user_edittext, text);
		click(screen, R.id.trusted_user_savebutton_layout);
	}

	@Test
	public void saveTakesOneEmailThenFiveNumbers() throws Exception {
		TrustedUserActivity screen = start(TrustedUserActivity.class);
		save(screen, "");
		// An empty save with no email stored asks for the email.
		assertEquals("TYPE YOUR EMAIL ID", toast());
		save(screen, "owner@example.com");
		assertEquals(asList("owner@example.com"), rows(db().returnDataMail()));
		save(screen, "");
		assertEquals("Enter your trusted friend Number", toast());
		save(screen, "987654321");
		// Nine digits are refused by the length rule.
		assertEquals("Trusted number should be 10 numbers", toast());
		for (int i = 0; i < 5; i++) {
			// Appending 0 to 4 gives the ten-digit numbers 9876543210 to 9876543214.
			save(screen, "987654321" + i);
		}
		assertEquals(asList("9876543210", "9876543211", "9876543212", "9876543213", "9876543214"),
				rows(db().returnData()));
		// The fifth number hides the save button.
		assertEquals(View.GONE, screen.findViewById(R.id.trusted_user_savebutton_layout).getVisibility());

		TrustedUserActivity again = start(TrustedUserActivity.class);
		assertEquals("YOU SUCCESSFULLY INSERTED DETAILS", text(again, R.id.tusted_user_display_txt));
		click(again, R.id.view_button1);
		assertEquals(TrustedUserDbView.class, next());
		click(again, R.id.view_email_button1);
		assertEquals(EmailNo_db.class, next());
	}

	@Test
	public void aReopenedScreenTakesTheNextNumberAndRefusesASixth() {
		DataHandler db = db();
		db.insertEmail("owner@example.com");
		db.insert("9000000000");
		db.insert("9000000001");
		TrustedUserActivity screen = start(TrustedUserActivity.class);
		// With two of five numbers stored, the screen still asks for more.
		assertEquals("ENTER 5 TRUSTED USER NUMBERS", text(screen, R.id.tusted_user_display_txt));
		save(screen, "9000000002");
		assertEquals("Data Inserted Successfully", toast());
		assertEquals(3, rows(db().returnData()).size());

		// These rows go straight into the table behind the open screen and bring it to five. The
		// next save is then refused, and the table stays at five.
		db.insert("9000000003");
		db.insert("9000000004");
		save(screen, "9876543210");
		assertEquals("Data not Inserted Successfully", toast());
		assertEquals(5, rows(db().returnData()).size());
	}

	@Test
	public void tappedNumberRowsAreReplaced() {
		DataHandler db = db();
		for (int i = 0; i < 5; i++) {
			db.insert("900000000" + i);
		}
		ListView list = start(TrustedUserDbView.class).findViewById(android.R.id.list);
		assertEquals(5, list.getAdapter().getCount());
		// Tapping position 3 edits the fourth row. The edits change only the tapped rows and keep
		// the order.
		list.performItemClick(null, 3, 3);
		update("9111111111");
		list.performItemClick(null, 0, 0);
		update("9222222222");
		assertEquals(asList("9222222222", "9000000001", "9000000002", "9111111111", "9000000004"),
				rows(db().returnData()));
	}

	@Test
	public void tappedEmailIsReplaced() {
		start(EmailNo_db.class);
		// With no email stored, the screen shows a toast instead of a list.
		assertEquals("Not having Values", toast());

		db().insertEmail("old@example.com");
		ListView list = start(EmailNo_db.class).findViewById(android.R.id.list);
		assertEquals("old@example.com", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		update("new@example.com");
		assertEquals(asList("new@example.com"), rows(db().returnDataMail()));
	}

	@Test
	public void simChangeTextsTheTrustedNumbers() {
		TrustedUserActivity screen = start(TrustedUserActivity.class);
		save(screen, "owner@example.com");
		save(screen, "9876543210");
		save(screen, "9876543211");
		save(screen, "9876543212");

		// a new process, as at boot, has not read the numbers into the screen's array
		TrustedUserActivity.array = null;
		// With the array cleared, the numbers the receiver texts must come from storage. idle(0)
		// lets the receiver finish.
		app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
		idle(0);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The shadow keeps only the most recent message, which went to the third and last number
		// saved.
		assertEquals("9876543212", sms.getDestinationAddress());
		assertEquals("Your Friend mobile has been theft by unknown person Track this number and Find out",
				sms.getText());
	}
}
