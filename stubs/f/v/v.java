// Stand-in for the Google Mobile Ads SDK's checks and log (not the real SDK): only the members this app calls.
package f.v;

import android.util.Log;

public class v {
    private static final String TAG = "Ads";

    /** Throws NullPointerException(message) when obj is null. */
    public static void a(Object obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void d(String message, Throwable e) {
        Log.w(TAG, message, e);
    }
}
