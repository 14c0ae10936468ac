/* Stand-in for the StartApp SDK, which is not served here: only what the app calls. */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Loading makes it ready; showing it tells "displayed" then "hidden" at once. */
public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        ready = true;
    }

    public void loadAd(AdEventListener listener) {
        loadAd();
        listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Calls adDisplayed then adHidden synchronously and shows nothing, while the real StartApp ad
     * opens a full-screen ad first.
     */
    public void showAd(AdDisplayListener listener) {
        if (ready) {
            ready = false;
            listener.adDisplayed(this);
            listener.adHidden(this);
        }
    }
}
