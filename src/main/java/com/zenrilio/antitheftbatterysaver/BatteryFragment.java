/*
 * Computes the battery percentage once, when the view is created, from the last sticky battery
 * broadcast, and wires the running-apps tile to start RunningAppsActivity. No receiver stays
 * registered, so the text does not change while the page stays on screen.
 */
package com.zenrilio.antitheftbatterysaver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilio.antitheftbatterysaver.battery.RunningAppsActivity;

/**
 * Battery page: the level in percent from the sticky battery broadcast, and a tile that opens the
 * running apps list.
 */
public class BatteryFragment extends Fragment {

	TextView battery_level;
	LinearLayout running_apps;

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle saveInstanceState) {
		View rootView = inflator.inflate(R.layout.battery_fragment, container,
				false);

		battery_level = (TextView) rootView.findViewById(R.id.battery_level);
		running_apps = (LinearLayout) rootView.findViewById(R.id.running_apps);

		// A null receiver only returns the last sticky battery broadcast.
		Intent battery = getActivity().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Multiplying before the integer division keeps the fraction: level 3 and scale 4 give 300
		// / 4 = 75, shown as "Battery 75%", where 3 / 4 * 100 would give 0. Missing extras fall
		// back to 0 and 100, which gives 0%.
		battery_level.setText("Battery " + level * 100 / scale + "%");

		running_apps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), RunningAppsActivity.class);
				startActivity(i);
			}
		});

		return rootView;
	}
}
