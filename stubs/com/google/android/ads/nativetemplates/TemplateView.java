// Stand-in for the native templates library (not the real one): only the members this app calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.e.b.a.a;
import b.e.b.b.a.r.j_2;

/** Shows a native ad in a template. */
public class TemplateView extends FrameLayout {
    public a styles;
    public j_2 nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(a styles) {
        this.styles = styles;
    }

    public void setNativeAd(j_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
