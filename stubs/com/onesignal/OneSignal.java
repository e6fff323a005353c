// Stand-in for the OneSignal push SDK (not served here): a push service can't run here, so
// initialization only records the context.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Context context;

    public static void initWithContext(Context appContext) {
        context = appContext;
    }
}
