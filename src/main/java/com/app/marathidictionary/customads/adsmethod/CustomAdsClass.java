/*
 * Manages the app's cross-promotion ads from one JSON settings string stored under
 * sponsorValueKey. loadAdsSettings posts the package and publisher id to the ad server and stores
 * the response. setModelToPrefValue then copies its fields into separate preference keys, and
 * setAdsPreferences writes bundled defaults when no usable response is stored. The view loaders
 * and loadFullScreenAds each parse the stored string again with Gson, so they only show something
 * once a response has been stored. A click on a promoted entry calls setHitCount, then launches
 * the entry's app or opens its link. The connectivity helpers gate the fetch and treat an active
 * tunnel interface as having no connection.
 */
package com.app.marathidictionary.customads.adsmethod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.marathidictionary.MainApplicationClass;
import com.app.marathidictionary.customads.AdLogger;
import com.app.marathidictionary.customads.AdPreferences;
import com.app.marathidictionary.customads.ApiClient;
import com.app.marathidictionary.customads.BlurTransformation;
import com.app.marathidictionary.customads.FullScreenAdActivity;
import com.app.marathidictionary.customads.SponsorAdapter;
import com.app.marathidictionary.mrth_utils.AdConstants;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.translate.dictionary.englishtomarathitranslator.R;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has only static members and holds no state of its own; all shared state lives in AdPreferences
 * under the keys used below.
 */
public class CustomAdsClass {
    /**
     * Button labels for a promoted entry. loadBannerAds and loadNativeAds compare the button text
     * with ANDROID_ENGAGAUGE to choose between launching the app and opening its link, so that
     * label is also a marker for the click route.
     */
    public static String WEB = "Learn More";
    public static String ANDROID = "Install Now";
    public static String ANDROID_ENGAGAUGE = "Open App";
    /**
     * Sent as publisher_id, with APPLICATION_ID as package, in the request body that
     * loadAdsSettings builds.
     */
    public static String PUBLISHER_ID = "30";
    public static String APPLICATION_ID = "com.translate.dictionary.englishtomarathitranslator";


    /**
     * Applies the stored ad settings if their status is "1". Any other status, or a stored value
     * that is not JSON (an empty one included), falls through to the bundled defaults below.
     */
    public static void setAdsPreferences() {

        // This can be an empty string, because loadAdsSettings stores one when the fetch fails or
        // the response cannot be applied.
        String stringrespn = AdPreferences.getString(AdPreferences.sponsorValueKey);
        AdLogger.logDebug("CUSTOMADS", "setAdsPreferences first" + AdPreferences.getString(AdPreferences.sponsorValueKey));
        try {
            JSONObject statusobj = null;
            try {
                // A value that is not JSON throws JSONException here and is only logged. Other
                // exceptions reach the outer catch. Either way, control falls through to the
                // defaults.
                statusobj = new JSONObject(stringrespn);
                // A response without a status field throws here, so it is treated like a non-JSON
                // value and gets the defaults.
                String status = statusobj.getString("status");
                if (status.equals("1")) {
                    setModelToPrefValue();
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fall back to the bundled ad settings
        if (stringrespn != null) {
            // Only a null stored value skips the defaults. An empty string, as written after a
            // failed fetch, still reaches them.
            AdLogger.logDebug("CUSTOMADS", "stringresponse first" + stringrespn);
            AdPreferences.putBoolean(AdPreferences.admobStatusKey, true);
            AdPreferences.putBoolean(AdPreferences.fbStatusKey, true);
            AdPreferences.putBoolean(AdPreferences.inmobiStatusKey, true);
            // 7 is the same count that setModelToPrefValue falls back to when the server's app
            // data is not a number.
            AdPreferences.putInt(AdPreferences.countKey, 7);

            // These ids come only from string resources and AdConstants; nothing from the network
            // is used on this path.
            AdPreferences.putString(AdPreferences.admobAppIdKey, MainApplicationClass.resources.getString(R.string.ADMOB_NATIVE_INTER));
            AdPreferences.putString(AdPreferences.admobInterstitialIdKey, MainApplicationClass.resources.getString(R.string.ADMOB_INTERSTITIAL));
            AdPreferences.putString(AdPreferences.admobBannerIdKey, MainApplicationClass.resources.getString(R.string.ADMOB_BANNER));
            AdPreferences.putString(AdPreferences.admobRewardedIdKey, MainApplicationClass.resources.getString(R.string.ADMOB_NATIVE_INTER));
            AdPreferences.putString(AdPreferences.admobNativeIdKey, MainApplicationClass.resources.getString(R.string.ADMOB_NATIVE));
            AdPreferences.putString(AdPreferences.admobAppOpenAdsKey, MainApplicationClass.resources.getString(R.string.ADMOB_INTERSTITIAL));
            AdPreferences.putString(AdPreferences.fbInterstitialIdKey, AdConstants.FB_Interstitial_ad_unit_id);
            AdPreferences.putString(AdPreferences.fbInterstitialSplashKey, AdConstants.FBSplash_Interstitial_ad_unit_id);
            AdPreferences.putString(AdPreferences.fbBannerIdKey, AdConstants.fbBannerId);
            AdPreferences.putString(AdPreferences.fbRectBannerKey, AdConstants.fbBannerRectId);
            AdPreferences.putString(AdPreferences.fbBannerNativeIdKey, AdConstants.facebook_banner_ad_placement_id);
            AdPreferences.putString(AdPreferences.fbNativeIdKey, AdConstants.facebook_native_ad_placement_id);
            AdPreferences.putString(AdPreferences.fbNativeInterKey, AdConstants.facebook_native_banner_ad_placement_id);
            AdPreferences.putString(AdPreferences.appNextIdKey, "YOUR_MO_APP_ID");

            AdPreferences.putString(AdPreferences.moreAppKey, "https://play.google.com/store/apps/developer?id=Example+Developer");
            // "16" equals the literal in checkVersionCode. Because 16 < 16 is false, the defaults
            // never bring up the update dialog.
            AdPreferences.putString(AdPreferences.appVersionKey, "16");
            AdPreferences.putString(AdPreferences.privacyPolicyKey, "https://developer.example/home");
            AdPreferences.putString(AdPreferences.appLinkKey, "https://play.google.com/store/apps/details?id=com.translate.dictionary.englishtomarathitranslator");

        }

    }

    /**
     * Copies the stored settings into individual keys. Unlike setAdsPreferences, it does not catch
     * Gson failures. For an empty or null string, fromJson returns null and getData throws, and
     * the exception reaches the caller. setAdsPreferences only calls it for status "1";
     * loadAdsSettings wraps it in a try.
     */
    public static void setModelToPrefValue() {

        String stringrespn = AdPreferences.getString(AdPreferences.sponsorValueKey);
        AdLogger.logInfo("CUSTOMADS", "::OFFER" + stringrespn);
        AdLogger.logInfo("CUSTOMADS", "::setstring" + stringrespn);

        JSONObject statusobj = null;
        try {
            statusobj = new JSONObject(stringrespn);
            String status = statusobj.getString("status");
            // Status "0" leaves every key as it was. Any other status, "1" included, goes on to
            // write the keys. A JSONException is only logged, and the Gson parse below still runs.
            if (status.equals("0")) {
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Gson gson = new Gson();
        AdSettingsResponce sponsoredAdModelData = gson.fromJson(stringrespn, AdSettingsResponce.class);

        AdSettingsResponce.Data data = sponsoredAdModelData.getData();
        AdLogger.logDebug("CUSTOMADS", data.getGANBannerAds() + " :: " + AdPreferences.getString(AdPreferences.admobBannerIdKey));
        // The three flags are written first and then read back below. Each flag decides whether
        // its group of ids is copied. When a flag is false, that group keeps its earlier values,
        // either the defaults or a previous fetch.
        AdPreferences.putBoolean(AdPreferences.admobStatusKey, data.isGANADS());
        AdPreferences.putBoolean(AdPreferences.fbStatusKey, data.isFBADS());
        AdPreferences.putBoolean(AdPreferences.inmobiStatusKey, data.isMOADS());

        // Concatenating with "" turns a null field into the text "null" instead of storing a null.
        AdPreferences.putString(AdPreferences.appIdKey, "" + data.getAppId());
        AdPreferences.putString(AdPreferences.appVersionKey, "" + data.getAppVersionCode());
        // The same app data is stored raw under this key and parsed into countKey below.
        AdPreferences.putString("INTRESTIAL_CLICK", "" + data.getAppData());
        AdPreferences.putString(AdPreferences.moreAppKey, "" + data.getAppMoreApps());
        AdPreferences.putString(AdPreferences.privacyPolicyKey, "" + data.getAppPrivacyPolicy());
        AdPreferences.putBoolean("EXIT_STATUS", data.isAppExitStatus());
        AdPreferences.putBoolean("FORCE_UPDATE", data.isAppIsLive());
        AdPreferences.putString(AdPreferences.appLinkKey, data.getAppLink());

        AdLogger.logInfo("version", "::" + data.getAppVersionCode() + " :: " + AdPreferences.getString(AdPreferences.appVersionKey));

        // For example, app data "5" stores 5. "abc" or null throws NumberFormatException, and the
        // catch stores 7.
        try {
            AdPreferences.putInt(AdPreferences.countKey, Integer.parseInt(data.getAppData()));
        } catch (Exception e) {
            e.printStackTrace();
            AdPreferences.putInt(AdPreferences.countKey, 7);
        }

        // Checked through the preference just written, so this branch always agrees with
        // data.isGANADS().
        if (AdPreferences.getBoolean(AdPreferences.admobStatusKey)) {
            AdPreferences.putString(AdPreferences.admobAppIdKey, data.getGANId());
            AdPreferences.putString(AdPreferences.admobInterstitialIdKey, data.getGANInterstitialAds());
            AdPreferences.putString(AdPreferences.admobBannerIdKey, data.getGANBannerAds());
            AdPreferences.putString(AdPreferences.admobRewardedIdKey, data.getGANRewarededAds());
            AdPreferences.putString(AdPreferences.admobNativeIdKey, data.getGANNativeAds());
            AdPreferences.putString(AdPreferences.admobNativeBannerKey, data.getGANNativeBanner());
        }
        AdLogger.logDebug("CUSTOMADS ads", data.getGANBannerAds() + " :: " + AdPreferences.getString(AdPreferences.admobBannerIdKey));
        AdLogger.logDebug("CUSTOMADS ads", data.getGANInterstitialAds() + " :: " + AdPreferences.getString(AdPreferences.admobInterstitialIdKey));

        // The fbStatusKey group follows the same rule: it is copied only when its flag is true,
        // and otherwise it keeps its earlier values.
        if (AdPreferences.getBoolean(AdPreferences.fbStatusKey)) {
            AdPreferences.putString(AdPreferences.fbInterstitialSplashKey, data.getFBId());
            AdPreferences.putString(AdPreferences.fbInterstitialIdKey, data.getFBInterstitialAds());
            AdPreferences.putString(AdPreferences.fbBannerIdKey, data.getFBBannerAds());
            AdPreferences.putString(AdPreferences.fbBannerNativeIdKey, data.getFBNativeBanner());
            AdPreferences.putString(AdPreferences.fbNativeIdKey, data.getFBNativeAds());
            AdPreferences.putString(AdPreferences.fbRectBannerKey, data.getFBRewarededAds());
        }

        AdLogger.logDebug("getMOId", data.getMOId() + " :: ");
        // An empty id stores the same constant that setAdsPreferences writes. The block below
        // overwrites this key with the raw id whenever inmobiStatusKey is set.
        if (data.getMOId().equalsIgnoreCase("")) {
            AdPreferences.putString(AdPreferences.appNextIdKey, "YOUR_MO_APP_ID");
        } else {
            AdPreferences.putString(AdPreferences.appNextIdKey, data.getMOId());
        }
        // When this flag is set, fbNativeInterKey and admobAppOpenAdsKey receive the MO
        // interstitial and native banner values. Code that reads those keys gets these values in
        // that case.
        if (AdPreferences.getBoolean(AdPreferences.inmobiStatusKey)) {
            AdPreferences.putString(AdPreferences.fbNativeInterKey, data.getMOInterstitialAds());
            AdPreferences.putString(AdPreferences.appNextIdKey, data.getMOId());
            AdPreferences.putString(AdPreferences.admobAppOpenAdsKey, data.getMONativeBanner());
        }
    }

    /**
     * Opens the stored app link with ACTION_VIEW. A null link makes Uri.parse throw, and a missing
     * handler throws ActivityNotFoundException. A non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK also throws. Each of these is caught and only logged.
     */
    public static void checkAppUpdate(Context context) {
        try {
            String appUrlLink = AdPreferences.getString(AdPreferences.appLinkKey);
            Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrlLink));
            context.startActivity(intentUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one randomly chosen promoted entry as a banner inside bannerlyout. It does nothing at
     * all when the stored string is empty. Any exception, such as a null list or a null app type,
     * is logged and leaves the container as it was.
     */
    public static void loadBannerAds(Activity activity, ViewGroup bannerlyout) {

        AdLogger.logInfo("CUSTOMADS", "::loadNativeAds");
        String sponsorValue = AdPreferences.getString(AdPreferences.sponsorValueKey);
        AdLogger.logInfo("CUSTOMADS", "::loadNativeAds" + sponsorValue);
        if (!TextUtils.isEmpty(sponsorValue)) {
            try {
                final View parentView = activity.getLayoutInflater().inflate(R.layout.custom_banner_ads, null);
                Gson gson = new Gson();
                final AdSettingsResponce sponsorAdModelData = gson.fromJson(sponsorValue, AdSettingsResponce.class);
                // An empty list hides the container. A null list throws NullPointerException,
                // which the outer catch logs.
                if (sponsorAdModelData.getData().getCustomAdsAppList().size() < 1) {
                    bannerlyout.setVisibility(View.GONE);
                    return;
                }
                Log.d("Single_ad_responsedata", sponsorAdModelData.getStatus() + " :: " + sponsorAdModelData.getData().getCustomAdsAppList().size());

                ImageView icon = parentView.findViewById(R.id.appinstall_app_icon);

                final TextView app_title = parentView.findViewById(R.id.app_title);
                final TextView install_btn_text = parentView.findViewById(R.id.install_txt);


                Random random = new Random();

                // nextInt(size) returns 0 to size-1; for example, a list of 3 gives index 0, 1 or
                // 2. A new Random is made on each call, so each load can show a different entry.
                int no = random.nextInt(sponsorAdModelData.getData().getCustomAdsAppList().size());
                final AdSettingsResponce.CustomAdsAppListItem orderData = sponsorAdModelData.getData().getCustomAdsAppList().get(no);


                // Icon paths in the settings are relative to ApiClient.baseUrl.
                String custom_installapp_iconimage = ApiClient.baseUrl + orderData.getAppIcon();

                Glide.with(activity).load(custom_installapp_iconimage).into(icon);

                app_title.setText(orderData.getAppName());
                app_title.hasFocusable();
                app_title.setSelected(true);

                // An app type of "web", in any case, gets the WEB label and every other type gets
                // ANDROID. The installed check below can then replace either label.
                if (orderData.getApp_type().toLowerCase().equals("web")) {
                    install_btn_text.setText(WEB);
                } else
                    install_btn_text.setText(ANDROID);

                try {
                    // appInstalledOrNot only catches NameNotFoundException. This try keeps any
                    // other failure from dropping the whole banner; in that case the label set
                    // above stays.
                    boolean isAppInstalled = appInstalledOrNot(activity, orderData.getAppPackage());
                    if (isAppInstalled) {
                        install_btn_text.setText(ANDROID_ENGAGAUGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing first means that calling this again replaces the banner instead of
                // stacking a second one.
                bannerlyout.removeAllViews();
                bannerlyout.addView(parentView);
                bannerlyout.setVisibility(View.VISIBLE);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is reported first, with the host app id from the settings and
                        // the chosen entry's id. The app or link is opened afterwards.
                        setHitCount("" + sponsorAdModelData.getData().getAppId(), "" + orderData.getAppId());

                        if (install_btn_text.getText().equals(ANDROID_ENGAGAUGE)) {

                            Intent LaunchIntent = activity.getPackageManager()
                                    .getLaunchIntentForPackage(orderData.getAppPackage());
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher activity. In that case the entry's link is opened instead.
                            activity.startActivity(LaunchIntent != null ? LaunchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(orderData.getAppLink())));
                        } else {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderData.getAppLink()));
                            activity.startActivity(myIntent);
                        }
                    }
                };


                // The title, button, icon and the whole container all share one listener, so each
                // of them reports the click and opens the same target.
                app_title.setOnClickListener(onClickListener);
                install_btn_text.setOnClickListener(onClickListener);
                icon.setOnClickListener(onClickListener);
                bannerlyout.setOnClickListener(onClickListener);
                bannerlyout.setVisibility(View.VISIBLE);

            } catch (Exception e) {

                e.printStackTrace();
            }


        }

    }

    /**
     * Works like loadBannerAds but uses a larger layout. It adds a banner image and a blurred copy
     * of the banner as the background.
     */
    public static void loadNativeAds(Activity activity, ViewGroup nativeAdcontainer) {

        AdLogger.logInfo("CUSTOMADS", "::loadNativeAds");
        String sponsorValue = AdPreferences.getString(AdPreferences.sponsorValueKey);
        AdLogger.logDebug("CUSTOMADS", "::loadNativeAds" + sponsorValue);
        if (!TextUtils.isEmpty(sponsorValue)) {

            try {
                final View parentView = activity.getLayoutInflater().inflate(R.layout.custom_single_ads, null);
                Gson gson = new Gson();
                final AdSettingsResponce sponsorAdModelData = gson.fromJson(sponsorValue, AdSettingsResponce.class);
                if (sponsorAdModelData.getData().getCustomAdsAppList().size() < 1) {
                    nativeAdcontainer.setVisibility(View.GONE);
                    return;
                }
                Log.d("Single_ad_responsedata", sponsorAdModelData.getStatus() + " :: " + sponsorAdModelData.getData().getCustomAdsAppList().size());


                ImageView banner_img = parentView.findViewById(R.id.cus_banner_ads);

                ImageView icon = parentView.findViewById(R.id.appinstall_app_icon);
                ImageView main_img = parentView.findViewById(R.id.main_img);

                final TextView app_title = parentView.findViewById(R.id.app_title);
                final TextView install_btn_text = parentView.findViewById(R.id.install_txt);

                Random random = new Random();

                int no = random.nextInt(sponsorAdModelData.getData().getCustomAdsAppList().size());
                final AdSettingsResponce.CustomAdsAppListItem orderData = sponsorAdModelData.getData().getCustomAdsAppList().get(no);


                String custom_installapp_banner = ApiClient.baseUrl + orderData.getAppBanner();
                String custom_installapp_iconimage = ApiClient.baseUrl + orderData.getAppIcon();

                Glide.with(activity).load(custom_installapp_iconimage).into(icon);
                Glide.with(activity).load(custom_installapp_iconimage).into(banner_img);
                Glide.with(activity).load(custom_installapp_banner).into(banner_img);
                // The background image is the banner after BlurTransformation is applied, while
                // banner_img shows the banner unblurred.
                Glide.with(activity).load(custom_installapp_banner).transform(new BlurTransformation(activity)).into(main_img);

                app_title.setText(orderData.getAppName());
                app_title.hasFocusable();
                app_title.setSelected(true);
                AdLogger.logInfo("app_type", "::" + orderData.getApp_type().toLowerCase());
                if (orderData.getApp_type().toLowerCase().equals("web")) {
                    install_btn_text.setText(WEB);
                } else
                    install_btn_text.setText(ANDROID);

                try {
                    boolean isAppInstalled = appInstalledOrNot(activity, orderData.getAppPackage());
                    if (isAppInstalled) {
                        install_btn_text.setText(ANDROID_ENGAGAUGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHitCount("" + sponsorAdModelData.getData().getAppId(), "" + orderData.getAppId());
                        if (install_btn_text.getText().equals(ANDROID_ENGAGAUGE)) {

                            Intent LaunchIntent = activity.getPackageManager()
                                    .getLaunchIntentForPackage(orderData.getAppPackage());
                            activity.startActivity(LaunchIntent != null ? LaunchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(orderData.getAppLink())));
                        } else {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderData.getAppLink()));
                            activity.startActivity(myIntent);
                        }
                    }
                };


                app_title.setOnClickListener(onClickListener);
                icon.setOnClickListener(onClickListener);
                banner_img.setOnClickListener(onClickListener);
                install_btn_text.setOnClickListener(onClickListener);
                nativeAdcontainer.setOnClickListener(onClickListener);

                // The container is not cleared first, so each call adds another ad view to
                // nativeAdcontainer.
                nativeAdcontainer.addView(parentView);
                nativeAdcontainer.setVisibility(View.VISIBLE);

            } catch (Exception e) {

                e.printStackTrace();
            }


        }

    }

    /**
     * Shows every promoted entry in a horizontal RecyclerView, in contrast to the single-entry
     * loaders. Status "0" returns before any view work. A value that is not JSON is only logged,
     * and the Gson path then runs.
     */
    public static void loadOfferHorizontalAds(Context context, ViewGroup sponsorAdcontainer) {
        AdLogger.logInfo("CUSTOMADS", "::OFFER");
        String sponsorValue = AdPreferences.getString(AdPreferences.sponsorValueKey);
        AdLogger.logInfo("CUSTOMADS", "::OFFER" + sponsorValue);
        String stringrespn = AdPreferences.getString(AdPreferences.sponsorValueKey);
        AdLogger.logInfo("CUSTOMADS", "::OFFER" + stringrespn);
        JSONObject statusobj = null;
        try {
            statusobj = new JSONObject(stringrespn);
            String status = statusobj.getString("status");
            if (status.equals("0")) {
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(sponsorValue)) {

            try {
                // The context is cast to Activity to reach its inflater. A non-Activity context
                // throws ClassCastException, which the catch below logs.
                final View parentView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_sponser_ads, null);

                Gson gson = new Gson();
                AdSettingsResponce sponsorAdModelData = gson.fromJson(sponsorValue, AdSettingsResponce.class);
                if (sponsorAdModelData.getData().getCustomAdsAppList().size() < 1) {
                    sponsorAdcontainer.setVisibility(View.GONE);
                    return;
                }
                Log.d("responsedata", sponsorAdModelData.getStatus() + " :: " + sponsorAdModelData.getData().getCustomAdsAppList().size());

                // The container is cleared before the new list is added, so repeated calls replace
                // the list.
                sponsorAdcontainer.setVisibility(View.VISIBLE);
                sponsorAdcontainer.removeAllViews();

                RecyclerView recyclerView = parentView.findViewById(R.id.sponserRecycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                SponsorAdapter sponsorAdapter = new SponsorAdapter(sponsorAdModelData.getData().getCustomAdsAppList(), context);
                // setAppId is called on the class, not on the new adapter. It is set before
                // setAdapter so that the id is in place when the list is bound.
                SponsorAdapter.setAppId("" + sponsorAdModelData.getData().getAppId());
                recyclerView.setAdapter(sponsorAdapter);

                sponsorAdcontainer.addView(parentView);

            } catch (Exception e) {

                e.printStackTrace();
            }


        }

    }

    /**
     * Shows the update dialog only when the stored version is a number greater than 16. For
     * example, "17" shows it, while "16" or the default does not. A null or non-numeric value
     * throws NumberFormatException, which is logged, and no dialog appears.
     */
    public static void checkVersionCode(Context activity) {
        String str = AdPreferences.getString(AdPreferences.appVersionKey);
        try {
            AdLogger.logInfo("check_version", str + "::" + 16 + " :: " + (16 < Integer.parseInt(str)));
            if (16 < Integer.parseInt(str)) {
                showVersionUpdateDailog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts FullScreenAdActivity only when the stored settings parse and their status is exactly
     * "1". The intent carries no data. Status "0", any other status and an empty value all return
     * without starting it.
     */
    public static void loadFullScreenAds(Context context) {
        AdLogger.logDebug("FULLSCREEN", " DIALOG SHOW");
        try {
            String present = AdPreferences.getString(AdPreferences.sponsorValueKey);
            AdLogger.logInfo("CUSTOMADS", "::OFFER" + present);

            try {
                // For an empty value this throws JSONException, which is only logged. The isEmpty
                // check below then logs that no ad was loaded.
                JSONObject statusobj = new JSONObject(present);
                String status = statusobj.getString("status");
                if (status.equals("0")) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(present)) {
                AdSettingsResponce sponsoredAdModelData = new Gson().fromJson(present, AdSettingsResponce.class);
                // A missing status makes this throw NullPointerException, which the outer catch
                // logs.
                if (sponsoredAdModelData.getStatus().equals("1")) {
                    Intent startFullActivity = new Intent(context, FullScreenAdActivity.class);
                    startFullActivity.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    context.startActivity(startFullActivity);

                }
            } else {
                AdLogger.logDebug("FULLSCREEN", " NOT LOADED");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that the user cannot dismiss with back or by tapping outside. Only the close
     * icon and the two buttons close it.
     */
    public static void showInternetConnectionDailog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_no_internet_found_dialog);

        AdLogger.logDebug("DAILOG", "INTERNET CONNECTION");
        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        ImageView close_img = dialog.findViewById(R.id.close_img);
        TextView appdetails = dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = dialog.findViewById(R.id.update_bttn);


        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The check runs after the dialog is dismissed. With a usable connection nothing
                // else happens, and the fetch is not retried. Otherwise wireless settings are
                // opened, which also happens when a tunnel interface is up.
                if (checkInternetVPNConnection(context)) {

                } else {
                    context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));

                }


            }
        });
        dialog.show();
    }

    /**
     * The dialog cannot be cancelled. The update button opens the store link through
     * checkAppUpdate but does not dismiss the dialog, so it is still there when the user comes
     * back.
     */
    public static void showVersionUpdateDailog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dailog_app_update);

        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        ImageView close_img = dialog.findViewById(R.id.close_img);
        TextView appdetails = dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = dialog.findViewById(R.id.update_bttn);

        appdetails.setText("Dear Users, \n" + context.getString(R.string.app_name) + " Added Some more words in daily Uses !!");

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAppUpdate(context);
            }
        });
        dialog.show();
    }

    /**
     * Truth table: connected with a tunnel up gives false; connected without one gives true; not
     * connected gives false. isConnectingToInternet can run twice in one call.
     */
    public static boolean checkInternetVPNConnection(Context context) {
        if (isConnectingToInternet(context) && checkVPN()) {
            return false;
        } else if (isConnectingToInternet(context)) {

            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as an interface name contains "tun", "ppp" or "pptp"; for example, an
     * up interface named "tun0" matches. iface keeps the name of the last interface that was up,
     * so an interface that is down is tested under the previous name.
     */
    public static boolean checkVPN() {
        NetworkInterface intf;
        String iface = "";
        try {
            for (Iterator<NetworkInterface> en = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); en.hasNext(); ) {
                intf = en.next();
                if (intf.isUp())
                    iface = intf.getName();
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            // When listing interfaces fails, the method reports no tunnel.
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Reports a click on a custom ad. appId is the host app id from the settings and requestId is
     * the clicked entry's id. The call is asynchronous and its outcome is only logged.
     */
    public static void setHitCount(String appId, String requestId) {
        // A JSONException while filling the body is only logged, and the request is still sent
        // with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appId);
            jsonObject.put("request_id", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This uses the OkHttp 3 form of RequestBody.create, with the media type first and the
        // JSON text second.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Log.e("request", "::" + body.toString());

        ApiClient.createApiService().incrementAppClick(body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e("request", "::" + response.body());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("request", "::" + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Fetches the settings only when checkInternetVPNConnection is true; otherwise it shows the
     * no-connection dialog instead. The request is enqueued, so this method returns before any
     * response. All preference writes happen later in the callbacks.
     */
    public static void loadAdsSettings(final Context context) {

        try {
            AdLogger.logInfo("APICALL", "API CALL START SUCCESSFULLY");
            if (CustomAdsClass.checkInternetVPNConnection(context)) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("package", APPLICATION_ID);
                jsonObject.put("publisher_id", PUBLISHER_ID);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                AdLogger.logInfo("CUSTOMADS", jsonObject.toString());
                ApiClient.createApiService().getAdsSettings(body).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {

                            // For a non-2xx response, body() is null and this line throws. The
                            // exception is logged, and control moves on to the second block.
                            AdLogger.logInfo("APICALL", "::" + response.body().toString());
                            JSONObject statusobj = null;
                            try {

                                statusobj = new JSONObject(response.body().toString());
                                String status = statusobj.getString("status");
                                // Status "0" returns here, leaving the stored value and every key
                                // unchanged. The second block does not run.
                                if (status.equals("0")) {
                                    return;
                                }
                                // The JsonElement's toString gives its JSON text, which is the
                                // form that every reader of sponsorValueKey parses.
                                AdPreferences.putString(AdPreferences.sponsorValueKey, response.body().toString());
                                Log.e("CUSTOMADS", "SPONSERVALUE ads---" + response.body().toString());
                                setModelToPrefValue();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AdPreferences.putString(AdPreferences.sponsorValueKey, "");
                                CustomAdsClass.setAdsPreferences();
                                return;
                            }
                        }

                        try {
                            // This runs after the first block has stored and applied the response,
                            // or after that block threw. For a null body it throws again, so a
                            // failed HTTP response ends in the catch below.
                            AdPreferences.putString(AdPreferences.sponsorValueKey, response.body().toString());
                            Log.e("CUSTOMADS After SPONSER", "native ads---" + response.body().toString());
                            setModelToPrefValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be applied clears the stored value, and
                            // setAdsPreferences writes the bundled defaults.
                            AdPreferences.putString(AdPreferences.sponsorValueKey, "");
                            CustomAdsClass.setAdsPreferences();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d("response", t.getLocalizedMessage() + "");
                        // On network failure, the stored value is cleared and setAdsPreferences
                        // writes the bundled defaults.
                        AdPreferences.putString(AdPreferences.sponsorValueKey, "");
                        CustomAdsClass.setAdsPreferences();

                    }
                });

                // This is logged right after enqueue, before any callback has run.
                AdLogger.logDebug("request", jsonObject.toString());
            } else {
                showInternetConnectionDailog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true if any network reported by ConnectivityManager is in the CONNECTED state. A
     * null manager or a null array counts as no connection.
     */
    public static boolean isConnectingToInternet(Context mContext) {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo[] info = conMgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only NameNotFoundException is caught and mapped to false. Any other exception reaches the
     * caller, which is why both banner loaders wrap this call in a try.
     */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
