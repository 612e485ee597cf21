// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

/** Wraps b.e.b.b.a.b_2 for the ad loader builder. */
public class fg2 {
    public final b.e.b.b.a.b_2 listener;

    public fg2(b.e.b.b.a.b_2 listener) {
        this.listener = listener;
    }
}
