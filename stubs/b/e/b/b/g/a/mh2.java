// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

import android.os.RemoteException;

/** Ad loader builder: keeps the listeners and options; U0() builds. */
public class mh2 {
    /** Set only by a test: the next build fails as a lost remote service does. */
    public static boolean failNextBuild;

    public v4 nativeAdListener;
    public fg2 adListener;
    public b2 options;

    public void a(v4 listener) {
        nativeAdListener = listener;
    }

    public void a(fg2 listener) {
        adListener = listener;
    }

    public void a(b2 options) {
        this.options = options;
    }

    public mh2 U0() throws RemoteException {
        if (failNextBuild) {
            failNextBuild = false;
            throw new RemoteException();
        }
        return this;
    }
}
