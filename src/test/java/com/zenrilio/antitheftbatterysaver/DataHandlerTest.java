/*
 * Calls DataHandler directly. The PIN and email tables throw SQLException on a repeated value,
 * while the number and alert tables keep repeats. updateMobileNumber matches a row by its old
 * value and returns how many rows changed, and isEntry matches only the exact stored PIN.
 */
package com.zenrilio.antitheftbatterysaver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.SQLException;

import com.zenrilio.antitheftbatterysaver.db.DataHandler;

import org.junit.Test;

public class DataHandlerTest extends AppCase {

	@Test
	public void keyedTablesRefuseADuplicateAndUnkeyedOnesTakeIt() {
		DataHandler db = db();
		db.insertPin("1234");
		db.insertEmail("owner@example.com");
		try {
			db.insertPin("1234");
			fail("a second equal PIN");
		} catch (SQLException expected) {
		}
		try {
			db.insertEmail("owner@example.com");
			fail("a second equal email");
		} catch (SQLException expected) {
		}
		db.insert("9876543210");
		db.insert("9876543210");
		db.insert_alert("1");
		db.insert_alert("1");
		assertEquals(asList("9876543210", "9876543210"), rows(db.returnData()));
		assertEquals(asList("1", "1"), rows(db.returnData_alert()));
	}

	@Test
	public void updatesFindTheRowByItsOldValue() {
		DataHandler db = db();
		db.insert("9876543210");
		db.insert("9876543211");
		assertEquals(1, db.updateMobileNumber("9000000000", "9876543211"));
		// The old value 9876543211 was already replaced by the update just above, so no row
		// matches and 0 comes back.
		assertEquals(0, db.updateMobileNumber("9111111111", "9876543211"));
		// The updated row keeps its place, so the rows still come back in insertion order.
		assertEquals(asList("9876543210", "9000000000"), rows(db.returnData()));
	}

	@Test
	public void isEntryFindsOnlyTheStoredPin() {
		DataHandler db = db();
		db.insertPin("1234");
		assertTrue(db.isEntry("1234"));
		assertFalse(db.isEntry("4321"));
	}
}
