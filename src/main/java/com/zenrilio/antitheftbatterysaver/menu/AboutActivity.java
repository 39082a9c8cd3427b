/*
 * Sets about_txt to the app_name string, a space and this package's versionName, for example
 * "Anti-Theft Battery Saver 1.0".
 */
package com.zenrilio.antitheftbatterysaver.menu;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zenrilio.antitheftbatterysaver.R;

/**
 * Shows the app's name and its versionName.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.about);

		TextView about_txt = (TextView) findViewById(R.id.about_txt);
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			about_txt.setText(getString(R.string.app_name) + " "
					+ packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
