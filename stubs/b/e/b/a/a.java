// Stand-in for the native templates library (not the real one): only the members this app calls.
package b.e.b.a;

/** A native template style, made by a.a(). */
public class a {
    public static a a() {
        return new a();
    }
}
