// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.a.r;

/** A loaded native ad. */
public class j_2 {
    /** Told when a native ad has loaded. */
    public interface a {
        void a(j_2 ad);
    }
}
