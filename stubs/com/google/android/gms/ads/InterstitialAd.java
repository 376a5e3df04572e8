// Stand-in for Google's ad service (Mobile Ads SDK), which is not rebuilt here: only the members
// this app calls. It never has an ad: isLoaded() is false, every load fails and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the SDK needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.fail(() -> listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
