/*
 * Receives a broadcast, gets the TelephonyManager from the system, reads the device ID and shows a
 * long toast saying the SIM state changed.
 */
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class SimChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		TelephonyManager m = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		m.getDeviceId();
		
		
		Toast.makeText(context, "sim state changed", Toast.LENGTH_LONG).show();

	}
}
