/* Stand-in for the AppLovin MAX SDK, which is not served here: only what the app calls. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * Empty body, while the real call starts SDK initialization.
     */
    public static void initializeSdk(Context context) {
    }
}
