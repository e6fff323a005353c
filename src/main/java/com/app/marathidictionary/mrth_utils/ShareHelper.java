/*
 * Wraps a Context to start the view, share and clipboard actions the screens offer. The static
 * helpers need no instance: one builds the store page link from the package name, the other
 * reaches the application's database.
 */
package com.app.marathidictionary.mrth_utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.marathidictionary.MainApplicationClass;
import com.app.marathidictionary.customads.AdPreferences;

/**
 * Rate, more apps, share and copy actions of the screens.
 */
public class ShareHelper {
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    // The store page of this app
    public static String getAppUrl(Context context) {
        // Uses the running package name, so each build links to its own store listing.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static DictionaryDatabase getDatabase() {
        // Comes from the application instance, not from this helper's context.
        return MainApplicationClass.InstanceAccessor.getInstance().getDbHelper();
    }

    public void rateApp() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppUrl(context))));
    }

    // The more-apps link from the ad settings
    public void moreApps() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdPreferences.getString(AdPreferences.moreAppKey))));
    }

    public void shareText(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick a target each time instead of a remembered default.
        context.startActivity(Intent.createChooser(send, "Share via"));
    }

    public void copyText(String text) {
        // Passes no view, since ToastHelper uses the view only when the context is missing.
        copyText(text, null);
    }

    public void copyText(String text, View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastHelper.showMessage(context, view, "Copied");
    }
}
