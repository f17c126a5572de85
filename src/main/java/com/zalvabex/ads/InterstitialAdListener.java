/*
 * Package-private listener that ShowInterstitialTask attaches to its interstitial; the task learns
 * of the load by polling isLoaded, not through this listener.
 */
package com.zalvabex.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Holds the ShowInterstitialTask that created it. No AdListener callbacks are overridden here.
 */
class InterstitialAdListener extends AdListener {

    final ShowInterstitialTask showTask;

    InterstitialAdListener(ShowInterstitialTask showTask) {
        this.showTask = showTask;
    }
}
