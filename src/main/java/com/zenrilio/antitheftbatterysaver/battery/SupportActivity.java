/*
 * Activity that only runs the base onCreate and sets no content view.
 */
package com.zenrilio.antitheftbatterysaver.battery;

import android.app.Activity;
import android.os.Bundle;

public class SupportActivity extends Activity {

	@Override
	public void onCreate(Bundle saBundle) {
		super.onCreate(saBundle);
	}

}
