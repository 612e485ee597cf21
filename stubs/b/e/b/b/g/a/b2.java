// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

/** Wraps b.e.b.b.a.r.c for the ad loader builder. */
public class b2 {
    public final b.e.b.b.a.r.c options;

    public b2(b.e.b.b.a.r.c options) {
        this.options = options;
    }
}
