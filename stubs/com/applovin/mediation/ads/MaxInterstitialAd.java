/* Stand-in for the AppLovin MAX SDK, which is not served here: only what the app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/** Loading makes it ready; showing it posts "displayed" then "hidden" to the main thread. */
public class MaxInterstitialAd {
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Becomes ready at once and calls onAdLoaded synchronously, unlike the real SDK, which loads
     * over the network and reports later.
     */
    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                    listener.onAdHidden(ad);
                }
            }
        });
    }
}
