// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

import android.content.Context;

/** Starts an ad loader builder for one ad unit. */
public class ah2 {
    public ah2(tg2 client, Context context, String adUnitId, qa adapters) {
    }

    public mh2 a(Context context, boolean unused) {
        return new mh2();
    }
}
