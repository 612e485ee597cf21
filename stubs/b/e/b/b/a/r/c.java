// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.a.r;

/** Native ad options, made by c.a().a(). */
public class c {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public c a() {
            return new c();
        }
    }
}
