/*
 * Activity with the sample3 layout. Fifteen seconds after creation it reads the stored "subid"
 * values through DataHandler and compares the first one with the SIM's current subscriber ID,
 * reporting the result in a toast.
 */
package com.zenrilio.antitheftbatterysaver;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.zenrilio.antitheftbatterysaver.R;
import com.zenrilio.antitheftbatterysaver.db.DataHandler;

import java.util.ArrayList;
import java.util.List;

public class SampleBootReciever extends Activity {

	List<String> array;
	DataHandler handler;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.sample3);

		// Runs on the main thread after 15000 ms and isn't cancelled if the activity finishes
		// earlier.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				handler = new DataHandler(getBaseContext());
				handler.open();
				Cursor c = handler.returnDataSubId();
				array = new ArrayList<String>();
				while (c.moveToNext()) {
					String subid = c
							.getString(c.getColumnIndex("subid"));
					array.add(subid);

				}
				c.close();
				handler.close();

				try {

					TelephonyManager m = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
					String s = m.getSubscriberId();

					// Only the first stored value is compared. An empty list, a null stored value
					// or a SecurityException ends up in the catch, which shows an "Exception"
					// toast.
					if (array.get(0).equals(s)) {
						Toast.makeText(getApplicationContext(), "perfect",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								"Different no" + s, Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {

					Toast.makeText(getApplicationContext(), "Exception" + e,
							Toast.LENGTH_LONG).show();
				}

			}
		}, 15000);

	}

}
