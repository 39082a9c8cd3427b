// Stand-in for the ad SDK's banner view: a layout inflates it, and it shows nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends a plain View and does not implement Ad, unlike the SDK's AdView, a RelativeLayout that
 * implements Ad.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
