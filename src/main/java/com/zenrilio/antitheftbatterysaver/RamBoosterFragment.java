/*
 * Shows memory figures from the ActivityManager and frees memory by asking it to kill the
 * background processes of every package in the running process list except this app's own, then
 * reads the figures again. am and memory_txt are set in onCreateView before the first showMemory
 * call, which needs both.
 */
package com.zenrilio.antitheftbatterysaver;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * RAM booster page: the available and total memory, and a Boost button that kills the background
 * processes of every other running package.
 */
public class RamBoosterFragment extends Fragment {

	TextView memory_txt;
	Button boost_button;
	ActivityManager am;

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle saveInstanceState) {
		View rootView = inflator.inflate(R.layout.ram_booster_fragment,
				container, false);

		memory_txt = (TextView) rootView.findViewById(R.id.memory_txt);
		boost_button = (Button) rootView.findViewById(R.id.boost_button);
		am = (ActivityManager) getActivity().getSystemService(
				Context.ACTIVITY_SERVICE);
		showMemory();

		boost_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String own = getActivity().getPackageName();
				for (ActivityManager.RunningAppProcessInfo process : am
						.getRunningAppProcesses()) {
					for (String pkg : process.pkgList) {
						// Skipping the own package keeps the app from asking the system to kill
						// its own processes.
						if (!pkg.equals(own)) {
							am.killBackgroundProcesses(pkg);
						}
					}
				}
				showMemory();
			}
		});

		return rootView;
	}

	private void showMemory() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// 1048576 is 1024 * 1024 bytes. The long division truncates, so 536870912 bytes shows as
		// 512 MB and anything under one MB shows as 0.
		memory_txt.setText("Available " + mi.availMem / 1048576 + " MB of "
				+ mi.totalMem / 1048576 + " MB");
	}
}
