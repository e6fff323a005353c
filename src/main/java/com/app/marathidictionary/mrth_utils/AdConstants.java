/*
 * String constants shared by the database copy and the ad helpers; none of them is read from the
 * server's settings.
 */
package com.app.marathidictionary.mrth_utils;

/**
 * The bundled dictionary database and the ad unit ids that have no server value yet.
 */
public class AdConstants {
    // The asset copied on first start and the file DictionaryDatabase opens
    public static final String dbAssetName = "marathi_dictionary.db";
    /**
     * Equal to dbAssetName. DatabaseFileCopier always writes under this name whatever asset it is
     * given, so changing one without the other renames the copy.
     */
    public static final String dbFileName = "marathi_dictionary.db";

    /**
     * AllInOneAdsUtils loads its interstitial with this id only while useTestAds is true.
     */
    public static final String testInterstitialId = "YOUR_TEST_INTERSTITIAL_ID";
    public static final String debugNativeInterId = "YOUR_TEST_NATIVE_INTER_ID";

    public static final String FB_Interstitial_ad_unit_id = "YOUR_FB_INTERSTITIAL_ID";
    public static final String FBSplash_Interstitial_ad_unit_id = "YOUR_FB_SPLASH_INTERSTITIAL_ID";
    public static final String fbBannerId = "YOUR_FB_BANNER_ID";
    public static final String fbBannerRectId = "YOUR_FB_BANNER_RECT_ID";
    public static final String facebook_banner_ad_placement_id = "YOUR_FB_BANNER_NATIVE_ID";
    public static final String facebook_native_ad_placement_id = "YOUR_FB_NATIVE_ID";
    public static final String facebook_native_banner_ad_placement_id = "YOUR_FB_NATIVE_BANNER_ID";
}
