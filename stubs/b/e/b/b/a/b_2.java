// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.a;

/** Ad listener: a(errorCode) when a load fails, d() when it loaded. */
public abstract class b_2 {
    public void a(int errorCode) {
    }

    public void d() {
    }
}
