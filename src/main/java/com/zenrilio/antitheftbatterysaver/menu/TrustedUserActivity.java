/*
 * Runs a guided setup screen that collects one email address and then five ten-character numbers,
 * and stores each value through DataHandler as soon as it is accepted. onCreate reads the stored
 * email and number rows and sets the static step counter num from their combined count, so
 * reopening the screen resumes where entry stopped. Each Save tap is routed by num: step 0 stores
 * the email, and steps 1 to 5 go through dbDataValidation, which stores one number and advances
 * num. Two other buttons open separate screens that list the stored numbers and the stored email.
 */
package com.zenrilio.antitheftbatterysaver.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrilio.antitheftbatterysaver.R;
import com.zenrilio.antitheftbatterysaver.db.DataHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class TrustedUserActivity extends Activity {

	TextView trusted_user_save_button;
	LinearLayout trusted_user_save_button_layout;
	LinearLayout trusted_user_email_view;

	LinearLayout viewNumbersButton;

	EditText trusted_user_edittext;
	TextView trusted_user_display_txt;
	LinearLayout mainLayout;
	@SuppressWarnings("deprecation")
	SharedPreferences preferences;

	// Trusted Txt Description
	TextView trusted_user_description;
	/**
	 * Each Save tap copies the same edit-text contents into both number and email; num decides
	 * which of the two is used.
	 */
	String number;
	String email;
	DataHandler dbHandler;
	DataHandler emailDbHandler;
	DataHandler emailHandler;

	Button skipButton;

	// Entry step: 0 = email, 1..5 = trusted numbers, 6 = finished
	public static int num = 0;

	// Email Strings
	List<String> emailArray;
	List<String> numberList;
	List<String> emailList;

	/**
	 * Preferences file "appInfo"; every Save tap writes false to its "tgpref" key.
	 */
	SharedPreferences appPreferences;
	/**
	 * Static list that dbDataValidation refills from the number rows on each call that passes the
	 * length check; its size enforces the five-row limit.
	 */
	public static List<String> array;
	String[] strings;
	DataHandler numberHandler;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.trusted_user);

		mainLayout = (LinearLayout) findViewById(R.id.splash_layout_main);
		skipButton = (Button) findViewById(R.id.skip_flip_image);
		// The ad view is loaded with a request marked for testing.
		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(true);
		adview.loadAd(adRequest);

		// OnClick Button and Layout Variables set

		trusted_user_save_button = (TextView) findViewById(R.id.trusted_user_savebutton);

		trusted_user_save_button_layout = (LinearLayout) findViewById(R.id.trusted_user_savebutton_layout);

		// Email View Button
		trusted_user_email_view = (LinearLayout) findViewById(R.id.view_email_button1);

		// Number View Button
		viewNumbersButton = (LinearLayout) findViewById(R.id.view_button1);

		trusted_user_edittext = (EditText) findViewById(R.id.trusted_user_edittext);

		trusted_user_display_txt = (TextView) findViewById(R.id.tusted_user_display_txt);

		trusted_user_description = (TextView) findViewById(R.id.trusted_user_description);
		trusted_user_description.setText("Enter 5 trusted numbers and one email id to receive email and message alerts");

		// checking whether everything is already inserted or not

		numberHandler = new DataHandler(getBaseContext());
		// Each read opens a fresh handler and closes it once its cursor is drained, so no
		// connection stays open between taps.
		numberHandler.open();
		Cursor c_no = numberHandler.returnData();
		numberList = new ArrayList<String>();
		// Only the size of this list feeds the step and completion checks below.
		while (c_no.moveToNext()) {
			String no = c_no.getString(c_no.getColumnIndex("number"));
			numberList.add(no);
		}
		c_no.close();
		numberHandler.close();

		emailHandler = new DataHandler(getBaseContext());
		emailHandler.open();
		emailList = new ArrayList<String>();
		Cursor c_mail = emailHandler.returnDataMail();
		while (c_mail.moveToNext()) {
			String mail = c_mail.getString(c_mail.getColumnIndex("emailno"));
			emailList.add(mail);
		}
		c_mail.close();
		emailHandler.close();
		

		System.out.println(numberList + "a111111111111111aaa" + emailList);
		// The entry step resumes from the stored rows: 0 asks for the email, 1..5 for a number.
		num = emailList.size() + numberList.size();
		// A resumed number step shows the prompt that the email step's Save sets.
		if (num > 0) {
			// For example, one email row and two number rows give num 3, so the number prompts
			// show and the next valid Save stores the third number.
			trusted_user_edittext.setHint("ENTER MOBILE NUMBER");
			trusted_user_save_button.setText("NEXT");
			trusted_user_display_txt.setText("ENTER 5 TRUSTED USER NUMBERS");
		}
		// Setup counts as complete only with exactly one email and exactly five numbers. Any other
		// count keeps the entry field and the save button.
		if (emailList.size() == 1 && numberList.size() == 5) {
			Toast.makeText(getApplicationContext(), "YOU INSERTED ALL DATAS",
					Toast.LENGTH_LONG).show();
			trusted_user_edittext.setHint("YOU INSERTED SUCCESSFULLY");
			trusted_user_save_button.setText("FINISHED");
			trusted_user_display_txt.setText("YOU SUCCESSFULLY INSERTED DETAILS");
			trusted_user_edittext.setVisibility(View.GONE);
			trusted_user_save_button.setVisibility(View.GONE);
		}

		
		
		appPreferences = getApplicationContext().getSharedPreferences(
				"appInfo", Context.MODE_PRIVATE);

		appPreferences.getBoolean("tgpref", true);

		// Save button to save trusted user

		// SharedPref for saving
		trusted_user_save_button_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				
				// The editor is committed at the end of every tap whichever branch runs, so tgpref
				// becomes false even when the input is rejected.
				SharedPreferences.Editor editor = appPreferences.edit();
				editor.putBoolean("tgpref", false);
				// Saving Part
				
					email = trusted_user_edittext.getText().toString();
					number = trusted_user_edittext.getText().toString();
					System.out.println("trusted user edit text:" + number);
					System.out.println("trusted user edit text:" + array);
					System.out.println("size of array1" + emailArray);
					System.out.println("size of array" + array);
					// num is set by onCreate from the stored email and number rows.
					if (num == 0)
		
					{
						// The email step reads the email rows again on each tap instead of reusing
						// onCreate's list, so an email stored since then is still counted.
						emailDbHandler = new DataHandler(getBaseContext());
						emailDbHandler.open();
						emailArray = new ArrayList<String>();
						Cursor c = emailDbHandler.returnDataMail();
						while (c.moveToNext()) {
							String mail = c.getString(c.getColumnIndex("emailno"));
							emailArray.add(mail);
						}
						c.close();
		
						// An email row that is already present blocks a second one.
						if (emailArray.size() == 1) {
							Toast.makeText(getApplicationContext(), "YOU ALREADY INSERTED EMAIL ID",
									Toast.LENGTH_LONG).show();
		
						}
		
						else {
							// EMAIL VALIDATION NEED TO DO.
							
							if (email.equals("")) {
								// Only the empty string is rejected here; any other text is stored
								// as the email.
								Toast.makeText(getApplicationContext(),
										"TYPE YOUR EMAIL ID",
										Toast.LENGTH_LONG).show();
							} 
							else {
								// After the insert num becomes 1 and the form switches to the
								// number prompts, so the next tap goes to dbDataValidation.
								emailDbHandler.insertEmail(email);
								num++;
								trusted_user_edittext.setText("");
								trusted_user_edittext.setHint("ENTER MOBILE NUMBER");
								trusted_user_save_button.setText("NEXT");
								trusted_user_display_txt.setText("ENTER 5 TRUSTED USER NUMBERS");
							}
						}
						emailDbHandler.close();
					} else if (num == 1) {
						dbDataValidation();
		
					} else if (num == 2) {
		
						dbDataValidation();
		
					} else if (num == 3) {
		
						dbDataValidation();
					} else if (num == 4) {
		
						dbDataValidation();
					} else if (num == 5) {
		
						dbDataValidation();
					}
					else {
						// Reached when num is 6 or more, for example after the fifth number is
						// saved or when more than six rows were counted in onCreate.
						Toast.makeText(getApplicationContext(),
								"You Saved all datas in Trusted User Feature",
								Toast.LENGTH_LONG).show();
					}
				editor.commit();
			}
		});

		// clicking number view data button

		viewNumbersButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View paramView) {
						// Opens the list of stored numbers, where each entry can be edited.
						Intent i = new Intent(getApplicationContext(),
								TrustedUserDbView.class);
						startActivity(i);
					}

				});

		// Clicking Email View

		trusted_user_email_view
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								EmailNo_db.class);
						startActivity(i);
					}
				});

	}

	/**
	 * Accepts the entered text as a trusted number only when it is exactly 10 characters long; an
	 * empty string and any other length each show their own message. Only the length is checked.
	 * On acceptance it counts the number rows again, refuses the insert once five exist, and
	 * otherwise inserts the number, resets the form, advances num and hides the entry controls
	 * when num reaches 6. For example, "1234567890" is stored, while "12345" falls to the last
	 * branch.
	 */
	public void dbDataValidation() {

		if (number.length() == 10) {

			dbHandler = new DataHandler(getBaseContext());
			dbHandler.open();
			Cursor c = dbHandler.returnData();
			array = new ArrayList<String>();
			while (c.moveToNext()) {
				String no = c.getString(c.getColumnIndex("number"));
				array.add(no);
			}
			c.close();

			// The limit is checked against the rows counted here, not against num, so five stored
			// rows block the insert even when num is lower.
			if (array.size() == 5) {
				Toast.makeText(getBaseContext(),
						"Data not Inserted Successfully", Toast.LENGTH_LONG)
						.show();
			} else {
				dbHandler.insert(number);

				trusted_user_edittext.setText("");
				trusted_user_edittext.setHint("ENTER MOBILE NUMBER");

				trusted_user_save_button.setText("NEXT");
				trusted_user_edittext.setText("");
				trusted_user_display_txt.setText("ENTER 5 TRUSTED USER NUMBERS");

				Toast.makeText(getBaseContext(), "Data Inserted Successfully",
						Toast.LENGTH_LONG).show();
				// num counts the email plus the stored numbers, so the fifth accepted number takes
				// it from 5 to 6.
				num++;
				System.out.println("checking:" + num);
				if (num == 6) {
					trusted_user_edittext.setHint("ENTER MOBILE NUMBER");
					trusted_user_save_button.setText("FINISHED");
					trusted_user_edittext.setVisibility(View.GONE);
					trusted_user_save_button_layout.setVisibility(View.GONE);
					trusted_user_save_button.setVisibility(View.GONE);
					trusted_user_display_txt
							.setText("YOU SUCCESSFULLY INSERTED DETAILS");
				}
			}
			dbHandler.close();
		} else if (number.equals("")) {
			Toast.makeText(getBaseContext(),
					"Enter your trusted friend Number", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(getBaseContext(),
					"Trusted number should be 10 numbers", Toast.LENGTH_LONG).show();
		}

	}
}
