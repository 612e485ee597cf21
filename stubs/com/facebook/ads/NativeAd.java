// Stand-in for the Facebook Audience Network SDK (not the real SDK): only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A load answers "no fill" on the main looper, unless a test set {@link #deliverNext}. */
public class NativeAd implements Ad {
    /** Set only by a test: the next load delivers one ad. */
    public static boolean deliverNext;

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean deliver = deliverNext;
        deliverNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (deliver) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No Fill"));
            }
        });
    }
}
