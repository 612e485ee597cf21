// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.e.b.b.a.r.j_2;
import b.e.b.b.g.a.mh2;

/** Ad loader. A load answers "no fill" on the main looper, unless a test set {@link #deliverNext}. */
public class c {
    /** Set only by a test: the next load delivers one native ad. */
    public static boolean deliverNext;

    private final mh2 built;

    public c(Context context, mh2 built) {
        this.built = built;
    }

    public void a(d request) {
        final boolean deliver = deliverNext;
        deliverNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (deliver) {
                built.adListener.listener.d();
                built.nativeAdListener.listener.a(new j_2());
            } else {
                built.adListener.listener.a(3);
            }
        });
    }
}
