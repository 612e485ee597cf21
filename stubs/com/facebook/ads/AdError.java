// Stand-in for the Facebook Audience Network SDK (not the real SDK): only the members this app calls.
package com.facebook.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
