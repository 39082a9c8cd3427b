// Stand-in for the ad SDK's request: nothing is sent anywhere, so the testing flag changes nothing.
package com.google.ads;

public class AdRequest {

	/**
	 * Has no constants, unlike the SDK's ErrorCode, which names failure reasons such as NO_FILL.
	 */
	public enum ErrorCode {
	}

	public void setTesting(boolean testing) {
	}
}
