// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

import android.content.Context;

/** Initialises the SDK: nj2.b().a(context, null, null). The stand-in has nothing to set up. */
public class nj2 {
    private static final nj2 instance = new nj2();

    public static nj2 b() {
        return instance;
    }

    public void a(Context context, String applicationCode, Object listener) {
    }
}
