/*
 * Turns a list of running processes into list rows. ArrayAdapter counts the list, and getView
 * inflates main1 afresh for each position, ignoring convertView, and sets appNameText to that
 * process's processName.
 */
package com.zenrilio.antitheftbatterysaver.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrilio.antitheftbatterysaver.R;

import java.util.List;

/**
 * Shows each running process by its process name, one row per entry in the given list.
 */
public class RunningAppsAdapter extends ArrayAdapter<ActivityManager.RunningAppProcessInfo> {

	private final Context context;
	/**
	 * The same list handed to super, so getView reads the entries that ArrayAdapter counts. The
	 * list view asks only for positions from 0 to getCount() - 1.
	 */
	private final List<ActivityManager.RunningAppProcessInfo> values;

	public RunningAppsAdapter(Context context,
			List<ActivityManager.RunningAppProcessInfo> values) {
		super(context, R.layout.main1, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing false means inflate does not attach the row to the parent; the list view adds
		// it. A new row is inflated on every call.
		View rowView = inflater.inflate(R.layout.main1, parent, false);

		TextView appName = (TextView) rowView.findViewById(R.id.appNameText);
		// This is the process name, not an app label: a process named com.example.two shows
		// exactly that.
		appName.setText(values.get(position).processName);


		return rowView;
	}

}
