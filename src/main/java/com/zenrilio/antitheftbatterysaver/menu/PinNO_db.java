/*
 * Shows and edits the single stored PIN, but on the first launch of each app version it first
 * hands off to TrustedUserActivity. After that check it loads every "pinno" value and shows the
 * list only when exactly one row exists. Tapping the row opens an update dialog that writes the
 * new PIN through a fresh DataHandler and refreshes the list from array.
 */
package com.zenrilio.antitheftbatterysaver.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrilio.antitheftbatterysaver.R;
import com.zenrilio.antitheftbatterysaver.db.DataHandler;

import java.util.ArrayList;
import java.util.List;

public class PinNO_db extends Activity {
	DataHandler handler;
	List<String> array;

	Context context = this;
	@Override
	public void onCreate(Bundle saBundle) {
		super.onCreate(saBundle);
		setContentView(R.layout.db_pin_list);

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
			int version = packageInfo.versionCode;
			// These preferences belong to this activity alone, so its "shown_" flag is independent
			// of the one LockScreenActivity keeps.
			SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
			// flag is false until the first run of this version
			boolean shown = sharedPreferences.getBoolean("shown_" + version,false);
			System.out.println("boolean value:"+shown);
			if (!shown) {

				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("shown_" + version, true);


				Intent i = new Intent(getApplicationContext(),
						TrustedUserActivity.class);
				startActivity(i);
				// finish does not end onCreate, so the database read and list setup below still
				// run on this instance; the flag committed next makes later launches of this
				// version skip the redirect.
				finish();

				// Code to run once
				editor.commit(); // Very important to save the preference
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}




		// Opened and closed around the read only; the update dialog opens its own handler.
		handler = new DataHandler(getBaseContext());
		handler.open();

		Cursor c = handler.returnDataPin();

		array = new ArrayList<String>();
		// SAVING RESULTS AS ARRAY LIST

		// NEXT IS A LOOP ADDING DATABASE VALUES TO A STRING AND APPENDING IT TO

		// array
		while (c.moveToNext()) {
			String pin_values = c.getString(c.getColumnIndex("pinno"));

			array.add(pin_values);
		}
		c.close();
		handler.close();

		// DECLARING AN ARRAYADAPTOR TO SHOW THE DATABASE VALUES AS A LIST
		if(array.size()==1){
			
			System.out.println("mobile values");

			ArrayAdapter a = new ArrayAdapter(PinNO_db.this,
					R.layout.db_pin_text, R.id.text_id, array);

			// SETTING A LIST ADAPTER TO GET THE VALUES IN A ARRAY LIST
			ListView lv = (ListView) findViewById(android.R.id.list);
			lv.setAdapter(a);
		

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					Toast.makeText(getApplicationContext(),
							"CLICKED " + position, Toast.LENGTH_LONG).show();
					// The list has one row, so position is always 0 and this case covers every
					// tap.
					switch (position) {
					case 0:
						// UPDATE
						LayoutInflater l = LayoutInflater.from(context);
						View promp_view = l.inflate(R.layout.prompt_db_update_pin,null);
						AlertDialog.Builder ab = new AlertDialog.Builder(context);

						ab.setView(promp_view);



						final EditText update = (EditText) promp_view.findViewById(R.id.edit_text);

						ab.setCancelable(false);
						ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								dialog.cancel();
							}
						});
						ab.setPositiveButton("Update",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								String update_text = update.getText()
										.toString();
								handler = new DataHandler(getBaseContext());

								handler.open();
								// Passes the new text along with the PIN held in array, which
								// matches the last value written.
								handler.updatePinNumber(update_text, array.get(0));
								handler.close();
								// Updating array keeps the next update's second argument current,
								// and notifyDataSetChanged redraws the row from it.
								array.set(0, update_text);
								a.notifyDataSetChanged();
							}
						});

						AlertDialog ad = ab.create();
						ad.show();
						break;
					}
				}
			});

		} else {
			Toast.makeText(getApplicationContext(), "Not having Values",
					Toast.LENGTH_LONG).show();
		}

	}
}
