/*
 * Runnable that ShowInterstitialTask posts one second after finding its interstitial not loaded;
 * running it starts another showAd call with the task's own activity and forced flag.
 */
package com.zalvabex.ads;

/**
 * Re-enters showAd with the activity and flag held by the ShowInterstitialTask.
 */
class ShowAdRetry implements Runnable {

    final ShowInterstitialTask showTask;

    ShowAdRetry(ShowInterstitialTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void run() {
        // showAd only reads its forced argument, so this call cannot change the stored static
        // flag.
        AdBanner.showAd(showTask.activity, showTask.forced);
    }
}
