/*
 * Package-private listener holding one AdBanner; on a reported load it reaches into that banner's
 * adContainer and animateIn, so the container must exist before any load is reported.
 */
package com.zalvabex.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Load listener bound to one banner. It reveals and animates that banner's container.
 */
class BannerAdListener extends AdListener {

    final AdBanner banner;

    BannerAdListener(final AdBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The container was created GONE, so this is the point where it first becomes visible.
        banner.adContainer.setVisibility(View.VISIBLE);
        banner.animateIn(banner.adContainer);
    }
}
