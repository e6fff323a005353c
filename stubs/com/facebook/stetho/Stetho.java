// Stand-in for Stetho, a desktop debugging bridge (not served here): initialization does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
