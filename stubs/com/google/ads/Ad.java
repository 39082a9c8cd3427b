// Stand-in for the ad SDK's Ad type: no ad service is reached here.
package com.google.ads;

/**
 * Declares no methods, unlike the real SDK's Ad interface.
 */
public interface Ad {
}
