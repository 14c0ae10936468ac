/*
 * Lazily creates one shared holder for an AppLovin MAX interstitial. initializeMaxSdk starts the
 * SDK, and createAd builds a new interstitial from the max_interstitial_id string and starts it
 * loading, replacing any earlier ad. getAd hands that same ad to callers and gives null until
 * createAd has run.
 */
package com.valremex.ringtones.naturesounds.relaxingsounds.natureringtones;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * Holds the one AppLovin MAX interstitial that the screens share.
 */
public class MaxManager {
    private static MaxManager instance;
    private MaxInterstitialAd interstitialAd;

    public static MaxManager getInstance() {
        if (instance == null) {
            instance = new MaxManager();
        }
        return instance;
    }

    public void initializeMaxSdk(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    public void createAd(Context context, Activity activity) {
        interstitialAd = new MaxInterstitialAd(context.getString(R.string.max_interstitial_id), activity);
        interstitialAd.loadAd();
    }

    public MaxInterstitialAd getAd() {
        return interstitialAd;
    }
}
