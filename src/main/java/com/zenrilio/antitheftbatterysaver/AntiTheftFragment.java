/*
 * Builds the anti-theft screen. It inflates the layout, wires a toggle and four tappable tiles,
 * loads three animations and requests an interstitial ad, which is shown as soon as onReceiveAd
 * fires. A per-version flag in the hosting activity's private preferences picks the first-run
 * behaviour: on the first creation for a given versionCode it schedules the PIN screen, and
 * otherwise it turns the three "new" labels black. The toggle reads the stored "enable" rows
 * through DataHandler, then updates or inserts the flag and enables or disables the tiles to
 * match.
 */
package com.zenrilio.antitheftbatterysaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenrilio.antitheftbatterysaver.db.DataHandler;
import com.zenrilio.antitheftbatterysaver.db.GetSetBoot;
import com.zenrilio.antitheftbatterysaver.menu.AboutActivity;
import com.zenrilio.antitheftbatterysaver.menu.LockScreenActivity;
import com.zenrilio.antitheftbatterysaver.menu.SettingsActivity;
import com.zenrilio.antitheftbatterysaver.menu.TrustedUserActivity;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class AntiTheftFragment extends Fragment implements Animation.AnimationListener,
		AdListener {
	FrameLayout f;
	/**
	 * handler_antitheft is replaced with a fresh DataHandler on every toggle click, and that click
	 * opens and closes it.
	 */
	DataHandler handler_antitheft, handler_antitheft1;
	ToggleButton antitheft_activate;

	Handler mHandler, mHandler1;
	ImageView pointer_image, pointer_image1;
	Animation anim, anim1, anim2;
	LinearLayout trusted_image, lock_image, settings_image, about_image;
	/**
	 * Holds the "enable" column values read on the most recent toggle click and is rebuilt on each
	 * click.
	 */
	List<String> array_antitheft,array_antitheft1;
	Resources classresource;
	TextView new_trusted_txt, new_lockscreen_txt, new_settings_txt;
	LinearLayout l;
	/**
	 * Kept as a field so that onReceiveAd can show the same ad that onCreateView requested.
	 */
	private InterstitialAd interstitialAds = null;

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle saveInstanceState) {
		View rootView = inflator.inflate(R.layout.anti_theft_fragment,
				container, false);

		// Prints whatever a new GetSetBoot returns from getArray to standard output.
		System.out.println("Database datas:" + new GetSetBoot().getArray());

		antitheft_activate = (ToggleButton) rootView
				.findViewById(R.id.antitheft_activate);
		trusted_image = (LinearLayout) rootView
				.findViewById(R.id.trusted_image);
		lock_image = (LinearLayout) rootView
				.findViewById(R.id.lock_screen_image);
		settings_image = (LinearLayout) rootView
				.findViewById(R.id.settings_image);
		about_image = (LinearLayout) rootView
				.findViewById(R.id.about_us_image);
		new_trusted_txt = (TextView) rootView
				.findViewById(R.id.new_trusted_txt);
		new_lockscreen_txt = (TextView) rootView
				.findViewById(R.id.new_lockscreen_txt);
		new_settings_txt = (TextView) rootView
				.findViewById(R.id.new_settings_txt);

		classresource = getResources();

		anim = AnimationUtils.loadAnimation(getActivity()
				.getApplicationContext(), R.anim.tanslation_xml_file);
		anim1 = AnimationUtils.loadAnimation(getActivity()
				.getApplicationContext(), R.anim.translation_xml_file1);
		anim2 = AnimationUtils.loadAnimation(getActivity()
				.getApplicationContext(), R.anim.zoom_inout_button);

		// The flag key includes versionCode, so versionCode 7 uses "shown_7". Installing a build
		// with a new versionCode reads a missing key, gets false, and runs the first-run path
		// again.
		try {
			PackageInfo packageInfo = getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0);
			int version = packageInfo.versionCode;
			// getPreferences returns the hosting activity's own preference file, so the "shown_"
			// keys here are tracked apart from those of any other activity class, such as
			// AntiTheftSplash.
			SharedPreferences sP_pref = getActivity().getPreferences(
					getActivity().MODE_PRIVATE);
			boolean alreadyShown = sP_pref.getBoolean("shown_" + version,
					false);
			System.out.println("boolean value:" + alreadyShown);
			if (alreadyShown == false) {
				SharedPreferences.Editor edit = sP_pref.edit();
				edit.putBoolean("shown_" + version, true);

				mHandler = new Handler();
				// Opens the PIN screen 1000 ms after the view is created. A fragment that is no
				// longer attached by then opens nothing.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!isAdded()) {
							return;
						}
						Intent i = new Intent(getActivity(),
								LockScreenActivity.class);
						startActivity(i);
						Toast.makeText(getActivity(),
								"Register your pin number", Toast.LENGTH_LONG)
								.show();

					}
				}, 1000);

				// The flag is committed before the 1000 ms delay runs out, so the PIN screen is
				// scheduled at most once per version even if the user leaves at once.
				edit.commit();
			} else {
				// On later runs the three "new" labels are drawn in black (#000000).
				new_trusted_txt.setTextColor(Color.parseColor("#000000"));
				new_lockscreen_txt.setTextColor(Color.parseColor("#000000"));
				new_settings_txt.setTextColor(Color.parseColor("#000000"));

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		/* Load the interstitial ad; it is shown once received */

		interstitialAds = new InterstitialAd(getActivity(),
				"ca-app-pub-0000000000000000/0000000000");
		// Because the listener is this fragment, a successful load reaches onReceiveAd, which
		// displays the ad; nothing is shown here.
		interstitialAds.setAdListener(this);
		AdRequest adr = new AdRequest();
		interstitialAds.loadAd(adr);

		antitheft_activate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handler_antitheft = new DataHandler(getActivity());
				handler_antitheft.open();
				// Every row's "enable" value is collected, and exactly one row is treated as the
				// single stored flag.
				Cursor c = handler_antitheft.returnData_antitheft();
				array_antitheft = new ArrayList<String>();
				try {
					while (c.moveToNext()) {
						String antitheft_data = c
								.getString(c
										.getColumnIndex("enable"));
						array_antitheft.add(antitheft_data);
					}
					c.close();
					// isChecked already reflects the state after this click.
					if (antitheft_activate.isChecked()) {
						// With one stored row, update_antitheft gets the new value "1" and that
						// row's current value, and the tiles are enabled. With zero or several
						// rows a new "1" row is inserted, and the tiles keep their enabled state.
						if (array_antitheft.size() == 1) {

							handler_antitheft.update_antitheft("1",
									array_antitheft.get(0));
							trusted_image.setEnabled(true);
							lock_image.setEnabled(true);
							settings_image.setEnabled(true);
							about_image.setEnabled(true);
							Toast.makeText(getActivity(), "Activated",
									Toast.LENGTH_LONG).show();
						} else {
							handler_antitheft.insert_antitheft("1");
						}
					} else {

						// Turning off changes something only when exactly one row exists: it
						// writes "0" and disables the tiles. Otherwise nothing is written.
						if (array_antitheft.size() == 1) {
							handler_antitheft.update_antitheft("0",
									array_antitheft.get(0));

							trusted_image.setEnabled(false);
							lock_image.setEnabled(false);
							settings_image.setEnabled(false);
							about_image.setEnabled(false);

						}
					}
					handler_antitheft.close();
					// When no rows were read, get(0) throws IndexOutOfBoundsException, which the
					// catch below prints; by then the handler is already closed.
					if (array_antitheft.get(0).equals("1")) {

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Each of the four tiles shows a toast and opens its activity. A tile disabled by the
		// toggle gets no clicks.
		trusted_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "Trusted User", Toast.LENGTH_LONG)
						.show();
				Intent i = new Intent(getActivity(), TrustedUserActivity.class);
				startActivity(i);
			}
		});
		lock_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "Lock Screen", Toast.LENGTH_LONG)
						.show();
				Intent i = new Intent(getActivity(), LockScreenActivity.class);
				startActivity(i);
			}
		});
		settings_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "Settings", Toast.LENGTH_LONG)
						.show();
				Intent i = new Intent(getActivity(), SettingsActivity.class);
				startActivity(i);
			}
		});
		about_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "About us", Toast.LENGTH_LONG)
						.show();
				Intent i = new Intent(getActivity(), AboutActivity.class);
				startActivity(i);
			}
		});

		return rootView;
	}

	/**
	 * These three AnimationListener callbacks do nothing.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Every ad callback except onReceiveAd is empty, so a failed load or a dismissed ad has no
	 * effect.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	/**
	 * Shows the interstitial as soon as it has loaded, with no user action needed.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
		interstitialAds.show();
	}
}
