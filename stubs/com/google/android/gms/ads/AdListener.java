// Stand-in for Google's ad service (Mobile Ads SDK), which is not rebuilt here: only the members
// this app calls. No ad ever loads, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
