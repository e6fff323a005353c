/*
 * Shows a full-screen sponsor screen built from the ad settings JSON kept in AdPreferences.
 * onCreate parses that JSON, picks one app at random for the header, removes it from the list and
 * hands the rest to a VerticalSponsorAdapter; showSponsorAd fills the header and wires its clicks.
 * A header click records a hit through CustomAdsClass, then launches the app if it is installed or
 * opens its link. The screen closes itself when the data is missing, cannot be parsed or holds
 * fewer than two apps.
 */
package com.app.marathidictionary.customads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.marathidictionary.customads.adsmethod.AdSettingsResponce;
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.translate.dictionary.englishtomarathitranslator.R;

import java.util.Random;

public class FullScreenAdActivity extends AppCompatActivity {


    /**
     * Fills the header views from one item and gives the title, banner, icon and label the same
     * click behaviour.
     */
    public void showSponsorAd(final AdSettingsResponce.CustomAdsAppListItem item) {

        Log.d("Single_ad_responsedata", "fullscren_native ads");
        final ImageView banner_ads = findViewById(R.id.cus_banner_ads);
        final ImageView app_img = findViewById(R.id.appinstall_app_icon);
        final ImageView main_img = findViewById(R.id.main_img);
        final TextView app_title = findViewById(R.id.app_title);

        final TextView app_rate = findViewById(R.id.install_txt);
        // Image paths from the item are appended to the server base URL to form the URLs Glide
        // loads.
        String banner_img = ApiClient.baseUrl + item.getAppBanner();
        String app_icon = ApiClient.baseUrl + item.getAppIcon();
        Glide.with(FullScreenAdActivity.this).load(app_icon).into(app_img);
        // Glide keeps one request per target view, so this banner request replaces the icon
        // request made on banner_ads just above.
        Glide.with(FullScreenAdActivity.this).load(app_icon).into(banner_ads);
        Glide.with(FullScreenAdActivity.this).load(banner_img).into(banner_ads);

        // The same banner image is loaded again, blurred, into main_img.
        Glide.with(FullScreenAdActivity.this)
                .load(banner_img)
                .transform(new BlurTransformation(FullScreenAdActivity.this))
                .into(main_img);


        app_title.setText(item.getAppName());
        app_title.hasFocusable();
        app_title.setSelected(true);
        AdLogger.logInfo("app_type", "::" + item.getApp_type().toLowerCase());
        // Comparing the lowercased type means "Web" or "WEB" also gives the WEB label; every other
        // type gives ANDROID.
        if (item.getApp_type().toLowerCase().equals("web")) {
            app_rate.setText(CustomAdsClass.WEB);
        } else {
            app_rate.setText(CustomAdsClass.ANDROID);
        }
        // An installed package overrides the label with ANDROID_ENGAGAUGE; an exception from the
        // check leaves the WEB or ANDROID text in place.
        try {
            if (CustomAdsClass.appInstalledOrNot(FullScreenAdActivity.this, item.getAppPackage())) {
                app_rate.setText(CustomAdsClass.ANDROID_ENGAGAUGE);
            }

            // Newlines in the chosen label become spaces.
            app_rate.setText(app_rate.getText().toString().replace("\n", " "));
        } catch (Exception e) {
            e.printStackTrace();
        }


        app_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hit is recorded first, with the host app id from preferences and this item's
                // id. The label text then acts as the installed state: when it equals
                // ANDROID_ENGAGAUGE the app's launch intent is tried, falling back to viewing the
                // link when there is none.
                CustomAdsClass.setHitCount(AdPreferences.getString(AdPreferences.appIdKey), "" + item.getAppId());
                if (app_rate.getText().equals(CustomAdsClass.ANDROID_ENGAGAUGE)) {
                    Intent appLaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage(item.getAppPackage());
                    startActivity(appLaunchIntent != null ? appLaunchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                    startActivity(intent);
                }

            }
        });

        banner_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the title click: record the hit, then launch the app or open the link.
                CustomAdsClass.setHitCount(AdPreferences.getString(AdPreferences.appIdKey), "" + item.getAppId());
                if (app_rate.getText().equals(CustomAdsClass.ANDROID_ENGAGAUGE)) {
                    Intent appLaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage(item.getAppPackage());
                    startActivity(appLaunchIntent != null ? appLaunchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                    startActivity(intent);
                }


            }
        });

        app_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAdsClass.setHitCount(AdPreferences.getString(AdPreferences.appIdKey), "" + item.getAppId());
                if (app_rate.getText().equals(CustomAdsClass.ANDROID_ENGAGAUGE)) {
                    Intent appLaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage(item.getAppPackage());
                    startActivity(appLaunchIntent != null ? appLaunchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                    startActivity(intent);
                }

            }
        });

        app_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAdsClass.setHitCount(AdPreferences.getString(AdPreferences.appIdKey), "" + item.getAppId());
                if (app_rate.getText().equals(CustomAdsClass.ANDROID_ENGAGAUGE)) {
                    Intent appLaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage(item.getAppPackage());
                    startActivity(appLaunchIntent != null ? appLaunchIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                    startActivity(intent);
                }
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, since Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_activity_full_screen_ads);
        // A missing key reads as "0", which is not empty, so the emptiness test below lets it
        // through to the parse step.
        String sponser_ws_data = AdPreferences.getString(AdPreferences.sponsorValueKey);
        AdLogger.logDebug("FULLSCREEN", " Ads INITIAL");
        RecyclerView rv_hover_more = findViewById(R.id.sponserRecycler);
        ImageView close = findViewById(R.id.close_img);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        if (!TextUtils.isEmpty(sponser_ws_data)) {
            try {
                Gson gson = new Gson();
                AdSettingsResponce responce = gson.fromJson(sponser_ws_data, AdSettingsResponce.class);
                AdLogger.logInfo("responsedata", ":" + responce.getData().getCustomAdsAppList().size());
                // With fewer than two apps the screen closes, so the list below always gets at
                // least one app. The return is needed because finish does not stop onCreate.
                if (responce.getData().getCustomAdsAppList().size() < 2) {
                    finish();
                    return;
                } else {
                    AdLogger.logInfo("responsedata", responce.getStatus() + " :: " + responce.getData().getCustomAdsAppList().size());
                    rv_hover_more.setLayoutManager(new LinearLayoutManager(FullScreenAdActivity.this,
                            LinearLayoutManager.VERTICAL, false));
                    // Example: with five apps, nextInt(5) picks an index from 0 to 4; that item
                    // goes to the header and is removed, so the list shows the other four.
                    AdSettingsResponce.CustomAdsAppListItem ad_item = responce.getData().getCustomAdsAppList()
                            .get(new Random().nextInt(responce.getData().getCustomAdsAppList().size()));
                    responce.getData().getCustomAdsAppList().remove(ad_item);
                    showSponsorAd(ad_item);
                    VerticalSponsorAdapter hoverAppListAdapter = new VerticalSponsorAdapter(responce.getData().getCustomAdsAppList(), FullScreenAdActivity.this);
                    // The adapter's app id is static and is read when a row is clicked, so setting
                    // it after construction still covers every row.
                    VerticalSponsorAdapter.setAppId("" + responce.getData().getAppId());
                    rv_hover_more.setAdapter(hoverAppListAdapter);

                }

            } catch (Exception e) {
                // Any failure in parsing or binding, such as a null data block, closes the screen.
                e.printStackTrace();
                finish();

            }

            AdLogger.logDebug("FULLSCREEN", " DIALOG SHOWED");
        } else {
            AdLogger.logDebug("FULLSCREEN", "EMPTY_STRN");
            finish();
        }
    }
}
