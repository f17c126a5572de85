package com.zalvabex.ads;

/**
 * Re-enters showAd with the activity and flag held by the AdBanner$2.
 */
class AdBanner$2$2 implements Runnable {

    final AdBanner$2 showRunnable;

    AdBanner$2$2(AdBanner$2 showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public void run() {
        // showAd only reads its forced argument, so this call cannot change the stored static
        // flag.
        AdBanner.showAd(showRunnable.activity, showRunnable.forced);
    }
}
