/*
 * On any broadcast it receives, opens SampleBootReciever and shows a short toast.
 */
package com.zenrilio.antitheftbatterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BootUpReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent i = new Intent(context, SampleBootReciever.class);
		// A receiver's context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		Toast.makeText(context, "Next Class!", Toast.LENGTH_SHORT).show();

	}

}
