/*
 * Lists the stored trusted numbers and lets the user replace any of the first five by tapping it.
 * onCreate reads the "number" column once into array, binds array to the list through an
 * ArrayAdapter, and attaches a click listener only when at least one row exists. A tap on
 * positions 0 to 4 opens a dialog with one edit field. Update passes the new text and the old
 * entry at that position to DataHandler.updateMobileNumber, then replaces the entry and refreshes
 * the list. The five cases differ only in the index they use.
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

public class TrustedUserDbView extends Activity {
	@Override
	public void onCreate(Bundle saBundle) {
		super.onCreate(saBundle);
		setContentView(R.layout.db_list);

		// The rows are read before the empty check, so the handler is opened and closed even when
		// there are no rows.
		handler = new DataHandler(getBaseContext());
		handler.open();
		// Rows are read once here. An update on this screen replaces its entry in array and in the
		// list.
		Cursor c = handler.returnData();

		array = new ArrayList<String>();

		while (c.moveToNext()) {
			String number_values = c.getString(c.getColumnIndex("number"));
			array.add(number_values);
		}
		c.close();
		handler.close();
		// With no rows, the list gets no adapter and no listener, and only a message is shown.
		if (array.size() > 0) {

			// ArrayAdapter keeps a reference to array itself, so later array.set calls followed by
			// notifyDataSetChanged redraw the rows without a new query.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.db_text, R.id.text_id, array);
			// The db_list layout must give its ListView this id; otherwise findViewById returns
			// null.
			ListView listView = (ListView) findViewById(android.R.id.list);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Every tap shows its position. A position above 4 matches no case and opens
					// no dialog.
					Toast.makeText(getApplicationContext(),
							"CLICKED " + position, Toast.LENGTH_LONG).show();
					// The position indexes array directly because the adapter shows array in the
					// same order. Positions at or beyond array's size cannot be tapped.
					switch (position) {
					case 0:
						// The dialog is built from the activity context held in the context field,
						// which a dialog needs in order to attach to a window.
						LayoutInflater li = LayoutInflater.from(context);
						View promptsView = li.inflate(R.layout.prompt_db_update,
								null);
			 
						// setCancelable(false) on this builder means only Cancel or Update closes
						// the dialog; the back key does not.
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								context);
			 
						// set prompt_db_update.xml to alertdialog builder
						alertDialogBuilder.setView(promptsView);
			 
						// The field is looked up in the inflated prompt view, not in the activity
						// layout, because it lives inside the dialog.
						final EditText update = (EditText) promptsView
								.findViewById(R.id.edit_text);
			 
						// set dialog message
						alertDialogBuilder
							.setCancelable(false)
							.setNegativeButton("Cancel",
							  new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							    }
							  })
							.setPositiveButton("Update", new DialogInterface.OnClickListener(){

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The text is not checked, so an empty field also replaces the
									// stored number.
									String update_text = update.getText().toString();
				                    // The old number is the lookup key. array holds the row's
				                    // current value, so a second update of the same row finds it.
				                    // A fresh handler is opened and closed for each update,
				                    // replacing the field set in onCreate.
				                    handler = new DataHandler(getBaseContext());
				                    handler.open();
				                    handler.updateMobileNumber(update_text, array.get(0));
				                    handler.close();
				                    // array is updated only after the database call, so the entry
				                    // always holds the value the next update of this row must use
				                    // as its key.
				                    array.set(0, update_text);
				                    adapter.notifyDataSetChanged();
									
								}
								
							});
			 
							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();
			 
							// show it
							alertDialog.show();
						break;
					// Same dialog as position 0, keyed on array index 1.
					case 1:

						LayoutInflater li1 = LayoutInflater.from(context);
						View promptsView1 = li1.inflate(R.layout.prompt_db_update,
								null);
			 
						AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(
								context);
			 
						// set prompt_db_update.xml to alertdialog builder
						alertDialogBuilder1.setView(promptsView1);
			 
						final EditText update1 = (EditText) promptsView1
								.findViewById(R.id.edit_text);
			 
						// set dialog message
						
							alertDialogBuilder1
								.setCancelable(false)
								.setNegativeButton("Cancel",
								  new DialogInterface.OnClickListener() {
								    public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								    }
								  })
								.setPositiveButton("Update", new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String update_text = update1.getText().toString();
					                    handler = new DataHandler(getBaseContext());
					                    handler.open();
					                    // array.get(1) is read when Update is pressed, not when
					                    // the dialog opens, so it reflects any earlier update of
					                    // this row.
					                    handler.updateMobileNumber(update_text, array.get(1));
					                    handler.close();
					                    array.set(1, update_text);
					                    adapter.notifyDataSetChanged();
										
									}
									
								});
				 
								// create alert dialog
								AlertDialog alertDialog1 = alertDialogBuilder1.create();
				 
								// show it
								alertDialog1.show();
							break;
						
					// Same dialog again, for array index 2.
					case 2:
						LayoutInflater li2 = LayoutInflater.from(context);
						View promptsView2 = li2.inflate(R.layout.prompt_db_update,
								null);
			 
						AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
								context);
			 
						// set prompt_db_update.xml to alertdialog builder
						alertDialogBuilder2.setView(promptsView2);
			 
						final EditText update2 = (EditText) promptsView2
								.findViewById(R.id.edit_text);
			 
						// set dialog message
						alertDialogBuilder2
							.setCancelable(false)
							.setNegativeButton("Cancel",
							  new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							    }
							  })
							.setPositiveButton("Update", new DialogInterface.OnClickListener(){

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String update_text = update2.getText().toString();
				                    handler = new DataHandler(getBaseContext());
				                    handler.open();
				                    // The old value at index 2 identifies the row; if another
				                    // entry holds the same value, the database call receives the
				                    // same key for both.
				                    handler.updateMobileNumber(update_text, array.get(2));
				                    handler.close();
				                    array.set(2, update_text);
				                    adapter.notifyDataSetChanged();
									
								}
								
							});
			 
							// create alert dialog
							AlertDialog alertDialog2 = alertDialogBuilder2.create();
			 
							// show it
							alertDialog2.show();
							break;
							// Same dialog again, for array index 3.
							case 3:
								
								
								LayoutInflater li3 = LayoutInflater.from(context);
								View promptsView3 = li3.inflate(R.layout.prompt_db_update,
										null);
					 
								AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(
										context);
					 
								// set prompt_db_update.xml to alertdialog builder
								alertDialogBuilder3.setView(promptsView3);
					 
								final EditText update3 = (EditText) promptsView3
										.findViewById(R.id.edit_text);
					 
								// set dialog message
								alertDialogBuilder3
									.setCancelable(false)
									.setNegativeButton("Cancel",
									  new DialogInterface.OnClickListener() {
									    public void onClick(DialogInterface dialog,int id) {
										dialog.cancel();
									    }
									  })
									.setPositiveButton("Update", new DialogInterface.OnClickListener(){

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											String update_text = update3.getText().toString();
						                    handler = new DataHandler(getBaseContext());
						                    handler.open();
						                    handler.updateMobileNumber(update_text, array.get(3));
						                    handler.close();
						                    array.set(3, update_text);
						                    adapter.notifyDataSetChanged();
											
										}
										
									});
					 
									// create alert dialog
									AlertDialog alertDialog3 = alertDialogBuilder3.create();
					 
									// show it
									alertDialog3.show();
				break;
				// Same dialog again, for array index 4, the last position with a case.
				case 4:
					LayoutInflater li4 = LayoutInflater.from(context);
					View promptsView4 = li4.inflate(R.layout.prompt_db_update,
							null);
		 
					AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(
							context);
		 
					// set prompt_db_update.xml to alertdialog builder
					alertDialogBuilder4.setView(promptsView4);
		 
					final EditText update4 = (EditText) promptsView4
							.findViewById(R.id.edit_text);
		 
					// set dialog message
					alertDialogBuilder4
						.setCancelable(false)
						.setNegativeButton("Cancel",
						  new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						    }
						  })
						.setPositiveButton("Update", new DialogInterface.OnClickListener(){

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String update_text = update4.getText().toString();
			                    handler = new DataHandler(getBaseContext());
			                    handler.open();
			                    handler.updateMobileNumber(update_text, array.get(4));
			                    handler.close();
			                    array.set(4, update_text);
			                    // The list redraws from array, which now holds the new number at
			                    // index 4.
			                    adapter.notifyDataSetChanged();
								
							}
							
						});
		 
						// create alert dialog
						AlertDialog alertDialog4 = alertDialogBuilder4.create();
		 
						// show it
						alertDialog4.show();
			
					break;

					}
				}
			});
		} else {
			// Reached only when the number table returned no rows.
			Toast.makeText(getApplicationContext(), "Not having Values",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Initialized when the instance is created, before onCreate, with the activity itself; the
	 * click cases use it to inflate prompts and build dialogs.
	 */
	Context context = TrustedUserDbView.this;
	/**
	 * Shared by onCreate and every Update handler; each Update replaces it with a fresh handler
	 * that it opens and closes.
	 */
	DataHandler handler;
	/**
	 * Holds the number column in read order and backs the adapter, so its entries are both the
	 * displayed text and the keys passed to updates.
	 */
	List<String> array;
}
