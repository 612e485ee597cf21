// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

/** Ad loader builder: keeps the listeners and options; U0() builds. */
public class mh2 {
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

    public mh2 U0() {
        return this;
    }
}
