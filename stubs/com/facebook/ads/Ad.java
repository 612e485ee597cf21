// Stand-in for the Facebook Audience Network SDK (not the real SDK): only the members this app calls.
package com.facebook.ads;

public interface Ad {
}
