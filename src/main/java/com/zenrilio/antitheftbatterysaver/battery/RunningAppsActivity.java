/*
 * Lists the device's running app processes. It reads them from ActivityManager and hands them to
 * RunningAppsAdapter, or shows a long toast and sets no adapter when the list is null or empty.
 * Tapping a row looks up that process's uid and reads its received and sent byte counts from
 * TrafficStats.
 */
package com.zenrilio.antitheftbatterysaver.battery;

import android.app.ActivityManager;
import android.app.ListActivity;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class RunningAppsActivity extends ListActivity  {

	/**
	 * Called when the activity is first created.
	 * */
	public void onCreate(Bundle saBundle)
	{
		super.onCreate(saBundle);
		ActivityManager am;
		List<ActivityManager.RunningAppProcessInfo> mRunningProcesses;
		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		mRunningProcesses = am.getRunningAppProcesses();
		// getRunningAppProcesses may return null, so both a null and an empty result lead to the
		// toast instead of an adapter.
		if (mRunningProcesses != null && mRunningProcesses.size() > 0) 
		{
			setListAdapter(new RunningAppsAdapter(this, mRunningProcesses));
		}
		else{
			Toast.makeText(getApplicationContext(), "NO Application is running", Toast.LENGTH_LONG).show();
		}
	}

	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		// The cast expects the adapter's item for the row to be the process entry the list was
		// built from, which supplies the uid.
		ActivityManager.RunningAppProcessInfo runningProcess = (ActivityManager.RunningAppProcessInfo) getListAdapter().getItem(position);

		int uid = runningProcess.uid;
		// TrafficStats reports byte counts since boot for that uid, or UNSUPPORTED (-1) where the
		// device does not track them.
		long received = TrafficStats.getUidRxBytes(uid);
		long sent = TrafficStats.getUidTxBytes(uid);
	}

}
