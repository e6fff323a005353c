/*
 * Callers pass a tag and message, or a Context and message; nothing reads either argument.
 */
package com.app.marathidictionary.customads;

import android.content.Context;

/**
 * Logging hooks for the ads code. All calls are no-ops.
 */
public class AdLogger {

    public static void logDebug(String tag, String data){
    }

    public static void logInfo(String tag, String data){
    }

    public static void showToast(Context context, String msg) {
    }
}
