// Stand-in for the Facebook Audience Network SDK (not the real SDK): only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** A plain view in place of the rendered ad. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
