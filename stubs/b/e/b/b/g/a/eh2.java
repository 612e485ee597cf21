// Stand-in for the Google Mobile Ads SDK (not the real SDK): only the members this app calls.
package b.e.b.b.g.a;

/** Holds the default ad client, eh2.j.b_4. */
public class eh2 {
    public static final eh2 j = new eh2();

    public final tg2 b_4 = new tg2();
}
