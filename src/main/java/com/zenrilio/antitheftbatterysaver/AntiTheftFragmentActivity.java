/*
 * Activity that only sets R.layout.sample as its content view.
 */
package com.zenrilio.antitheftbatterysaver;

import android.app.Activity;
import android.os.Bundle;

public class AntiTheftFragmentActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		setContentView(R.layout.sample);

	}

}
