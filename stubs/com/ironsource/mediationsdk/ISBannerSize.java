// Stand-in for IronSource's banner sizes (not served here): only the standard banner.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
