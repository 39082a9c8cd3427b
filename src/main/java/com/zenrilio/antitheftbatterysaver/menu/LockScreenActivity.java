/*
 * Runs a setup pass once per app version and otherwise serves as the PIN-setting screen. The first
 * launch of each versionCode shows the splash layout and stores the device's subscriber ID unless
 * exactly one row is already stored. It then marks that version as seen, and the skip button
 * relaunches this same activity, which then takes the other branch. Later launches show a
 * description dialog, load an ad, and let the user store a four-character PIN once, checking the
 * pin table on every tap.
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
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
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

public class LockScreenActivity extends Activity {
	Button skip_to_main_layout;
	EditText lockscreen_pin, lockScreen_confirm_pin;
	LinearLayout lockscreen_button, pin_view, subid, new_temp_layout;
	DataHandler handler;
	Context context = this;

	/**
	 * Filled only on the first-run branch, from the subid rows.
	 */
	List<String> array;

	/**
	 * Rebuilt from the pin table on every confirm tap.
	 */
	List<String> pinArray;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.lock_screen);

		new_temp_layout = (LinearLayout) findViewById(R.id.splash_layout_main);
		skip_to_main_layout = (Button) findViewById(R.id.skip_flip_image);
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			int version = packageInfo.versionCode;
			// getPreferences is private to this activity, so these flags are separate from the
			// same-named keys other activities keep.
			SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
			// flag is false until the first run of this version
			boolean shown = sharedPreferences.getBoolean("shown_" + version,false);
			System.out.println("boolean value:" + shown);
			if (!shown) {
				new_temp_layout.setVisibility(View.VISIBLE);
				skip_to_main_layout.setVisibility(View.VISIBLE);

				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("shown_" + version, true);

				TelephonyManager m = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String subId = m.getSubscriberId();

				handler = new DataHandler(getBaseContext());
				handler.open();

				Cursor c = handler.returnDataSubId();

				array = new ArrayList<String>();

				while (c.moveToNext()) {
					String subid = c.getString(c.getColumnIndex("subid"));

					array.add(subid);
				}
				c.close();

				// One existing row means the ID is already stored; zero rows, or two or more, both
				// lead to an insert.
				if (array.size() == 1) {

					Toast.makeText(getBaseContext(), "You inserted",
							Toast.LENGTH_LONG).show();
				} else {

					long id = handler.insertSub(subId);
					Toast.makeText(getBaseContext(),
							"Data Inserted Successfully" + id,
							Toast.LENGTH_LONG).show();
				}
				handler.close();

				// By the time this is tapped the flag below has been committed, so the new
				// instance reads true and goes straight to the PIN screen, while finish drops the
				// splash instance.
				skip_to_main_layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								LockScreenActivity.class);
						startActivity(i);
						finish();

					}
				});

				// Code to run once
				editor.commit(); // Very important to save the preference
			} else {
				new_temp_layout.setVisibility(View.GONE);
				skip_to_main_layout.setVisibility(View.GONE);

				Resources string_id_res = getResources();
				String lock_screen_text_description = string_id_res
						.getString(R.string.lock_screen_description);
				LayoutInflater l = LayoutInflater.from(context);
				View promp_view = l.inflate(R.layout.prompt_description_lock,
						null);
				AlertDialog.Builder ab = new AlertDialog.Builder(context);

				ab.setView(promp_view);
				TextView update_heading = (TextView) promp_view
						.findViewById(R.id.lock_screen_prompt_heading);
				TextView update = (TextView) promp_view
						.findViewById(R.id.prompt_description_lock);
				update_heading.setText("LOCK SCREEN");
				// fromHtml lets the string resource carry markup that the TextView renders.
				update.setText(Html.fromHtml(lock_screen_text_description));
				ab.setCancelable(false);
				ab.setNegativeButton("ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.cancel();
							}
						});

				AlertDialog ad = ab.create();
				ad.show();

				AdView adview = (AdView) findViewById(R.id.adView);
				AdRequest re = new AdRequest();
				re.setTesting(true);
				adview.loadAd(re);

				System.out.println("testing statement");

				lockscreen_pin = (EditText) findViewById(R.id.lockscreen_pin_edittext);
				lockScreen_confirm_pin = (EditText) findViewById(R.id.lockscreen_confirm_pin_edittext);
				lockscreen_button = (LinearLayout) findViewById(R.id.lockscreen_confirm_button);

				System.out.println("testing statement111111111111");
				pin_view = (LinearLayout) findViewById(R.id.pin_view);
				subid = (LinearLayout) findViewById(R.id.subid);

				lockscreen_button
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View arg0) {
								String pin = lockscreen_pin.getText()
										.toString();
								String confirm_pin = lockScreen_confirm_pin
										.getText().toString();

								// A new handler is opened per tap and closed at the end of this
								// listener on every path.
								handler = new DataHandler(getBaseContext());
								handler.open();

								Cursor c = handler.returnDataPin();

								pinArray = new ArrayList<String>();

								while (c.moveToNext()) {
									String pin_value = c.getString(c
											.getColumnIndex("pinno"));

									pinArray.add(pin_value);
								}
								c.close();

								// Only one stored PIN is allowed; once a row exists, further taps
								// never reach the insert.
								if (pinArray.size() == 1) {
									Toast.makeText(getApplicationContext(),
											"YOU ALREADY INSERTED PIN",
											Toast.LENGTH_LONG).show();
								} else {
									// Length counts characters: "123" or "12345" gets the
									// four-digit message, while "1234" with "1243" passes here and
									// fails the match as "not valid".
									if (pin.length() == 4
											&& confirm_pin.length() == 4) {

										if (pin.equals(confirm_pin)) {
											Toast.makeText(getBaseContext(),
													"PIN NUMBER is confirmed",
													Toast.LENGTH_LONG).show();

											// Uses the handler opened at the start of this tap,
											// which is closed after the branches.
											handler.insertPin(confirm_pin);
											Toast.makeText(getBaseContext(),
													"Pin Inserted Successfully",
													Toast.LENGTH_LONG).show();
										} else if (confirm_pin == null) {
											Toast.makeText(getBaseContext(),
													"Please Enter the pin ",
													Toast.LENGTH_LONG).show();
										} else {
											Toast.makeText(getBaseContext(),
													"not valid",
													Toast.LENGTH_LONG).show();
										}

									} else {
										Toast.makeText(getBaseContext(),
												"Enter 4 digit pin ",
												Toast.LENGTH_LONG).show();
									}
								}
								handler.close();
							}
						});

				subid.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

				// Opens PinNO_db, where the stored PIN can be viewed and changed.
				pin_view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								PinNO_db.class);
						startActivity(i);

					}
				});
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
	}
}
