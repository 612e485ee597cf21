// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.a;

/** Ad request, made by d.a().a(). */
public class d {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public d a() {
            return new d();
        }
    }
}
