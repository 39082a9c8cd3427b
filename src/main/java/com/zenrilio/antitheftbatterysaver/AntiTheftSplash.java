/*
 * Shows an intro, then opens MainActivity. Five drawables are added to a ViewFlipper. On the first
 * creation for the current versionCode, judged by a "shown_" flag in this activity's private
 * preferences, the intro views are shown and MainActivity opens after 10 s or when skip is
 * pressed. On later runs the intro views are hidden and MainActivity opens after 4 s. Every path
 * that starts MainActivity also finishes the splash.
 */
package com.zenrilio.antitheftbatterysaver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

public class AntiTheftSplash extends Activity {

	ViewFlipper view;
	int Visibility = 1;
	int Invisibility = 0;
	int a = 0, b = 16, i;
	Button next_splash, skip_splash;
	LinearLayout linear_splash;
	ScrollView scroll_layout;

	// images shown in the flipper
	int[] gallery_grid_images = { R.drawable.antitheft_first,
			R.drawable.second_antitheft, R.drawable.third_antitheft,
			R.drawable.fourth_antitheft, R.drawable.sample_boost1 };

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.splash);

		view = (ViewFlipper) findViewById(R.id.viewFLipper);

		next_splash = (Button) findViewById(R.id.next_flip_image);
		skip_splash = (Button) findViewById(R.id.skip_flip_image);
		linear_splash = (LinearLayout) findViewById(R.id.splash_layout_main);
		scroll_layout = (ScrollView) findViewById(R.id.splash_scroll_layout_main);

		// Images are added in array order, so next steps through them one by one. After the fifth
		// image, showNext wraps back to the first.
		for (int i = 0; i < gallery_grid_images.length; i++) {

			setFlipperImage(gallery_grid_images[i]);
		}

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			int version = packageInfo.versionCode;
			// The key includes versionCode, so versionCode 3 reads "shown_3", and a new
			// versionCode shows the intro again.
			SharedPreferences sP_pref = getPreferences(MODE_PRIVATE);
			boolean alreadyShown = sP_pref.getBoolean("shown_" + version,
					false);
			System.out.println("boolean value:" + alreadyShown);
			if (alreadyShown == false) {
				view.setVisibility(View.VISIBLE);
				next_splash.setVisibility(View.VISIBLE);
				linear_splash.setVisibility(View.VISIBLE);
				skip_splash.setVisibility(View.VISIBLE);
				scroll_layout.setVisibility(View.VISIBLE);
				SharedPreferences.Editor edit = sP_pref.edit();
				edit.putBoolean("shown_" + version, true);

				next_splash.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						view.showNext();
					}
				});

				// Declared final so the skip listener can cancel the pending 10 s launch through
				// this same Handler.
				final Handler timer = new Handler();
				skip_splash.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Passing null removes every pending callback on this Handler, so the
						// timed launch can't start MainActivity a second time after skip.
						timer.removeCallbacksAndMessages(null);
						Intent i = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(i);
						finish();
					}
				});
				// On the first run, MainActivity opens after 10000 ms, or 10 s, unless skip is
				// pressed first: skip removes this pending timer.
				timer.postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent i = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(i);
						finish();

					}
				}, 10000);
				// Committed at the end of the first-run branch, so the intro appears once per
				// versionCode even if the user leaves before tapping anything.
				edit.commit();
			} else {

				view.setVisibility(View.GONE);
				next_splash.setVisibility(View.GONE);

				skip_splash.setVisibility(View.GONE);
				linear_splash.setVisibility(View.GONE);
				scroll_layout.setVisibility(View.GONE);
				// This Handler isn't kept, so nothing in this class can cancel the 4 s launch.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent i = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(i);
						finish();

					}
				}, 4000);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package info lookup fails, neither branch runs, MainActivity is never started
			// and the splash stays open.
			e.printStackTrace();
		}
	}

	/**
	 * Wraps one drawable, set as the background, in a new ImageView and appends it as the
	 * flipper's next child, logging the resource id.
	 */
	private void setFlipperImage(int res) {
		Log.i("SET Flipper Called", res + "");
		ImageView image = new ImageView(getApplicationContext());
		image.setBackgroundResource(res);
		view.addView(image);
	}

}
