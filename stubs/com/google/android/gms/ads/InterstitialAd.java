// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only the
// members this app calls. Loading serves a blank ad at once; nothing goes to the network.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public final class InterstitialAd {

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports loaded before returning, unlike the SDK, which loads over the network first.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the blank ad as an empty dialog. */
    public void show() {
        new Dialog(context).show();
    }
}
