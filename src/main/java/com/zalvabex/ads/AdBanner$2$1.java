package com.zalvabex.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Holds the AdBanner$2 that created it. No AdListener callbacks are overridden here.
 */
class AdBanner$2$1 extends AdListener {

    final AdBanner$2 showRunnable;

    AdBanner$2$1(AdBanner$2 showRunnable) {
        this.showRunnable = showRunnable;
    }
}
