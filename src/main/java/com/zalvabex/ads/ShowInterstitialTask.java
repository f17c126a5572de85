/*
 * The first run creates the shared ad with AdBanner's unit id and starts a load. A later run that
 * finds the ad still loading posts a ShowAdRetry a second ahead, so showing is retried through
 * showAd until isLoaded turns true.
 */
package com.zalvabex.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the interstitial once it has loaded; until then a ShowAdRetry re-enters showAd a second
 * later.
 */
class ShowInterstitialTask implements Runnable {

    // Shared by the retries, so each one waits on the same load.
    private static InterstitialAd interstitialAd;
    final Activity activity;
    final boolean forced;

    ShowInterstitialTask(Activity activity, boolean forced) {
        this.activity = activity;
        this.forced = forced;
    }

    @Override
    public void run() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(AdBanner.adUnitId);
            interstitialAd.setAdListener(new InterstitialAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Cleared so the next run creates and loads a new ad.
            interstitialAd = null;
        } else {
            // new Handler() binds to the calling thread's Looper, so run must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new ShowAdRetry(this), 1000);
        }
    }
}
