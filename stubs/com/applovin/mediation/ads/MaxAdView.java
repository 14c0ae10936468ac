/* Stand-in for the AppLovin MAX SDK, which is not served here: only what the app calls. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A plain grey view that shows where the banner stands; it loads nothing. */
public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Does nothing here, while the real loadAd requests a banner over the network.
     */
    public void loadAd() {
    }
}
