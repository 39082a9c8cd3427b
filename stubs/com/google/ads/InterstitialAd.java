// Stand-in for the ad SDK's interstitial: no network; loadAd reports a received ad at once and
// show() draws nothing.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

	private AdListener listener;

	/**
	 * Ignores both arguments. The SDK's InterstitialAd keeps the activity and ad unit id for its
	 * requests.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public void show() {
	}
}
