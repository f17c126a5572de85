// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only the
// members this app calls. Loading serves a blank ad at once; nothing goes to the network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
