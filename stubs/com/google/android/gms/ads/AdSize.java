// Stand-in for AdMob's banner sizes (not served here): only the standard banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
