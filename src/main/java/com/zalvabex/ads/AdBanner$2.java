package com.zalvabex.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the interstitial once it has loaded; until then an AdBanner$2$2 re-enters showAd a second
 * later.
 */
class AdBanner$2 implements Runnable {

    // Shared by the retries, so each one waits on the same load.
    private static InterstitialAd interstitialAd;
    final Activity activity;
    final boolean forced;

    AdBanner$2(Activity activity, boolean forced) {
        this.activity = activity;
        this.forced = forced;
    }

    @Override
    public void run() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(AdBanner.adUnitId);
            interstitialAd.setAdListener(new AdBanner$2$1(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd = null;
        } else {
            new Handler().postDelayed(new AdBanner$2$2(this), 1000);
        }
    }
}
