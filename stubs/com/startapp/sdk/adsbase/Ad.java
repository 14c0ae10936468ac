/* Stand-in for the StartApp SDK, which is not served here: only what the app calls. */
package com.startapp.sdk.adsbase;

public class Ad {
}
