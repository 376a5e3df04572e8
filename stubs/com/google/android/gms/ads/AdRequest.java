// Stand-in for Google's ad service (Mobile Ads SDK), which is not rebuilt here: only the members
// this app calls. A request carries nothing and never gets an ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

    /** Reports the failure on the main thread after the caller's code, to the listener set by then. */
    void fail(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(3); // 3: no ad to fill the request
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
