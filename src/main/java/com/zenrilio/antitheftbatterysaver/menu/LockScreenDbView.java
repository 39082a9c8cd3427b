/*
 * Read-only list of the stored PIN. onCreate loads every "pinno" value through a DataHandler that
 * is opened and closed before any view work. It shows the list only when exactly one row exists,
 * and tapping the row only shows its position.
 */
package com.zenrilio.antitheftbatterysaver.menu;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrilio.antitheftbatterysaver.R;
import com.zenrilio.antitheftbatterysaver.db.DataHandler;

import java.util.ArrayList;
import java.util.List;

public class LockScreenDbView extends Activity {
	DataHandler handler;
	List<String> array;

	@Override
	public void onCreate(Bundle saBundle) {
		super.onCreate(saBundle);
		setContentView(R.layout.db_list);

		// FETCH THE RECORDS FROM THE DATABASE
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

			// Each value is drawn into the text_id view of the db_text row layout.
			ArrayAdapter a = new ArrayAdapter(LockScreenDbView.this,
					R.layout.db_text, R.id.text_id, array);

			// SETTING A LIST ADAPTER TO GET THE VALUES IN A ARRAY LIST
			ListView lv = (ListView) findViewById(android.R.id.list);
			lv.setAdapter(a);

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					Toast.makeText(getApplicationContext(),
							"CLICKED " + position, Toast.LENGTH_LONG).show();

				}
			});

		} else {
			Toast.makeText(getApplicationContext(), "Not having Values",
					Toast.LENGTH_LONG).show();
		}

	}
}
