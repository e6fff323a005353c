/*
 * Holds the key names for ad settings and one static SharedPreferences file shared by the whole
 * process. init must run before any getter or setter, because prefs and editor stay null until it
 * does. Every put goes through the one shared editor and commits at once, so each value is stored
 * when the call returns.
 */
package com.app.marathidictionary.customads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    public static String appNextIdKey="APPNEXT_ID";

    public static String admobBannerIdKey="admob_banner_id";
    public static String admobAppIdKey="admob_app_id";
    public static String admobInterstitialIdKey="admob_interstial_id";
    public static String admobNativeIdKey="admob_native_id";
    public static String admobRewardedIdKey="admob_reworded_id";
    public static String admobNativeBannerKey="admob_native_banner";
    public static String admobAppOpenAdsKey="admob_app_open_ads";
    public static String admobStatusKey="admob_status";

    public static String fbBannerIdKey="fb_banner_id";
    public static String fbInterstitialIdKey="fb_interstial_id";
    public static String fbNativeIdKey="fb_native_id";
    public static String fbBannerNativeIdKey="FB_BANNER_NATIVE_ID";

    public static String fbRectBannerKey="fb_rect_banner";
    public static String fbNativeInterKey="fb_native_inter";
    public static String fbInterstitialSplashKey="fb_intertitial_splash";
    public static String fbStatusKey="fb_staus";

    public static String appIdKey="APP_ID";
    public static String appVersionKey="app_version";
    public static String countKey="COUNT";

    public static String inmobiStatusKey="INMOBI_STATUS";
    public static String sponsorValueKey="SPONSERVALUE";
    public static String privacyPolicyKey="PRIVACY_POLICY";
    public static String moreAppKey="MORE_APP";
    public static int[]intervals= new int[]{20, 25, 30, 35};

    public static Integer count = 0;
    public static Integer defaultCount = 0;

    public static String appLinkKey="APP_LINK";
    public static String languageCodeKey="languageCode";
    public static  String emptyValue="";
    // Shared preferences file name
    static String prefsName = "HindiBIBLENEW1";
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    /**
     * A key that is absent reads as true, so a flag counts as on until a false is stored.
     */
    public static Boolean getBoolean(String key) {
        return prefs.getBoolean(key, true);
    }

    /**
     * A key that is absent reads as "0", never as an empty string, so callers that test for
     * emptiness see a missing value as present.
     */
    public static String getString(String key) {
        return prefs.getString(key, "0");
    }

    /**
     * Calling it again replaces both statics with a new reader and editor for the same file.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
