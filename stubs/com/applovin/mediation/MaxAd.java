/* Stand-in for the AppLovin MAX SDK, which is not served here: only what the app calls. */
package com.applovin.mediation;

/**
 * Empty here, while the real MaxAd declares getters such as getAdUnitId.
 */
public interface MaxAd {
}
