// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

/** Wraps b.e.b.b.a.r.j_2.a for the ad loader builder. */
public class v4 {
    public final b.e.b.b.a.r.j_2.a listener;

    public v4(b.e.b.b.a.r.j_2.a listener) {
        this.listener = listener;
    }
}
