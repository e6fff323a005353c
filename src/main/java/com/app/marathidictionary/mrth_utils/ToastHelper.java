/*
 * Shows a short toast from whichever of a Context or a View the caller has, preferring the
 * context.
 */
package com.app.marathidictionary.mrth_utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Shows a short toast. Without a context the view's context is used; with neither, nothing is
     * shown.
     */
    public static void showMessage(Context context, View view, String message) {
        // A given context wins even when a view is passed too.
        if (context == null && view != null) {
            context = view.getContext();
        }
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
