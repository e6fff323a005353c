// Stand-in for the IronSource mediation SDK (not served here): no ad is ever ready; loads and
// shows answer the listeners with an IronSourceError posted to the main thread. No network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static String appKey;
    private static String userId;
    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(new IronSourceError(1, "No fill"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdShowFailed(new IronSourceError(2, "No interstitial ready"));
            }
        });
    }

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout layout) {
        post(() -> {
            BannerListener listener = layout.bannerListener;
            if (listener != null) listener.onBannerAdLoadFailed(new IronSourceError(1, "No fill"));
        });
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        layout.bannerListener = null;
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
