// Stand-in for AdMob's load error (not served here). Every load answers with one of these:
// code 3, "No fill.". There is no ad server response, so getResponseInfo() is null.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public String getResponseInfo() {
        return null;
    }
}
