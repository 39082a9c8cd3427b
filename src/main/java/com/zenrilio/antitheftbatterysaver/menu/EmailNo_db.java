/*
 * Shows the single stored email value in a list and lets the user replace it. onCreate reads every
 * "emailno" value into array through a short-lived DataHandler and builds the list only when
 * exactly one row came back. Tapping that row opens an update prompt whose Update button writes
 * the change through a new DataHandler and then refreshes the list from array.
 */
package com.zenrilio.antitheftbatterysaver.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class EmailNo_db extends Activity {
	DataHandler handler;
	List<String> array;

	/**
	 * Kept as a field so the click listener can inflate views and build the dialog against the
	 * activity; inside the anonymous listener, this would be the listener itself.
	 */
	Context context = this;
	@Override
	public void onCreate(Bundle saBundle) {
		super.onCreate(saBundle);
		setContentView(R.layout.db_email_list);

		// FETCH THE RECORDS FROM THE DATABASE
		handler = new DataHandler(getBaseContext());
		handler.open();

		Cursor c = handler.returnDataMail();

		array = new ArrayList<String>();
		// SAVING RESULTS AS ARRAY LIST

		// NEXT IS A LOOP ADDING DATABASE VALUES TO A STRING AND APPENDING IT TO

		// array
		while (c.moveToNext()) {
			// Rows are added in cursor order, so array.get(0) is the first row returned.
			String email_values = c.getString(c.getColumnIndex("emailno"));

			array.add(email_values);
		}
		c.close();
		// The handler is closed here, before any tap, which is why the Update callback opens its
		// own.
		handler.close();
		System.out.println(array);

		// DECLARING AN ARRAYADAPTOR TO SHOW THE DATABASE VALUES AS A LIST
		if(array.size()==1){
			System.out.println("mobile values" + array.get(0));
			ArrayAdapter a = new ArrayAdapter(EmailNo_db.this,
					R.layout.db_email_text, R.id.text_id, array);

			// SETTING A LIST ADAPTER TO GET THE VALUES IN A ARRAY LIST
			ListView lv = (ListView) findViewById(android.R.id.list);

			lv.setAdapter(a);

			// WHEN A ITEM IS CLICKED UPDATE OPTION WILL SHOWUP, USER CAN UPDATE
			// THE DATABASE VALUES
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					Toast.makeText(getApplicationContext(),
							"CLICKED " + position, Toast.LENGTH_LONG).show();
					// The list holds one row, so position is always 0 and this case handles every
					// tap.
					switch (position) {
					case 0:
						// UPDATE
						LayoutInflater l = LayoutInflater.from(context);
						View promp_view = l.inflate(
								R.layout.prompt_db_update_email, null);
						AlertDialog.Builder ab = new AlertDialog.Builder(context);

						ab.setView(promp_view);

						// ASSIGN THE EDITTEXT FROM PROMPT VIEW

						final EditText update = (EditText) promp_view
								.findViewById(R.id.edit_text);

						ab.setCancelable(false);
						ab.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.cancel();
									}
								});
						ab.setPositiveButton(
								"Update",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										String update_text = update.getText()
												.toString();
										handler = new DataHandler(
												getBaseContext());

										handler.open();
										// Passes the new text along with the value currently held
										// in array, which matches what was last written.
										handler.updateEmail(update_text, array.get(0));
										handler.close();
										// Keeping array in step means a second update in the same
										// session passes the latest value rather than the one
										// first loaded; notifyDataSetChanged then redraws the row
										// from array.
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
