/*
 * Loads and shows ads for one activity through a chain of sources, handing the same container down
 * the chain on each failure: AdMob first when its status pref is on, then IronSource for banners
 * and interstitials, and the sponsor ads of CustomAdsClass last. Loaded interstitial and rewarded
 * ads wait in instance fields until a show call uses them. The interstitial turn counter lives in
 * the static AdPreferences.count, so every instance shares it. Call a load method before its show
 * method; a show with nothing loaded falls through to the next source.
 */
package com.app.marathidictionary.mrth_utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.app.marathidictionary.MainApplicationClass;
import com.app.marathidictionary.customads.AdLogger;
import com.app.marathidictionary.customads.AdPreferences;
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Joins the ad networks to the app's own sponsor ads: a network ad first when its status pref is
 * on, and the sponsor ads of CustomAdsClass when it fails or nothing is ready.
 */
public class AllInOneAdsUtils {
    /**
     * Static and shared. When true, only the interstitial switches to the test id; the other
     * formats keep their pref ids.
     */
    public static boolean useTestAds = false;
    // Read by BannerAdListener to post the loaded banner to the UI thread
    final Activity activity;
    /**
     * Null means no AdMob interstitial is ready; the field is cleared after a show or a failed
     * load.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    public AllInOneAdsUtils(@Nullable Activity activity) {
        this.activity = activity;
    }

    /**
     * When off, banners and native ads go straight to their fallback, and interstitial and
     * rewarded loads do nothing.
     */
    private boolean admobOn() {
        return AdPreferences.getBoolean(AdPreferences.admobStatusKey);
    }

    // AdMob banner, then IronSource's, then the sponsor banner
    public void loadBannerAd(@Nullable FrameLayout container) {
        // A null container loads nothing at all, not even the sponsor banner.
        if (container != null) {
            loadAdmobBanner(container, () -> loadBanner(container));
        }
    }

    // IronSource banner, then the sponsor banner
    public void loadBanner(FrameLayout container) {
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The subclass calls super first so BannerAdListener still handles the failure, then the
        // sponsor banner fills the same container.
        banner.setBannerListener(new BannerAdListener(this, container, banner, params) {
            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                super.onBannerAdLoadFailed(error);
                CustomAdsClass.loadBannerAds(activity, container);
            }
        });
        IronSource.loadBanner(banner);
    }

    // AdMob banner, then the horizontal list of sponsor apps
    public void loadAd(FrameLayout container) {
        loadAdmobBanner(container, () -> CustomAdsClass.loadOfferHorizontalAds(activity, container));
    }

    private void loadAdmobBanner(FrameLayout container, Runnable fallback) {
        // The fallback runs at once on the caller's thread, so with the pref off loadBannerAd goes
        // to IronSource with no AdMob request.
        if (!admobOn()) {
            fallback.run();
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdPreferences.getString(AdPreferences.admobBannerIdKey));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first means the container holds only this banner, whatever an earlier
                // load put there.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                fallback.run();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    // AdMob native ad, then the sponsor native ad
    public void loadNativeAd(FrameLayout container) {
        if (!admobOn()) {
            CustomAdsClass.loadNativeAds(activity, container);
            return;
        }
        new AdLoader.Builder(activity, AdPreferences.getString(AdPreferences.admobNativeIdKey))
                .forNativeAd(ad -> {
                    TextView text = new TextView(activity);
                    text.setText(ad.getHeadline() + "\n" + ad.getBody() + "\n" + ad.getCallToAction());
                    container.removeAllViews();
                    container.addView(text);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        CustomAdsClass.loadNativeAds(activity, container);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitialAd() {
        if (!admobOn()) {
            return;
        }
        String adId = useTestAds ? AdConstants.testInterstitialId : AdPreferences.getString(AdPreferences.admobInterstitialIdKey);
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed AdMob load asks IronSource for an interstitial, which
                // showInterstitialAd uses once isInterstitialReady is true.
                interstitialAd = null;
                IronSource.loadInterstitial();
            }
        });
    }

    /**
     * Every COUNT-th call (the settings' app data, 7 by default) shows the AdMob interstitial, else
     * IronSource's, else the full-screen sponsor ad.
     */
    public void showInterstitialAd() {
        AdPreferences.count++;
        // The counter goes up before the check, and Math.max keeps a zero or negative count from
        // dividing by zero. With a count of 3, calls 1 and 2 return here, call 3 shows an ad, and
        // calls 4 and 5 skip again.
        if (AdPreferences.count % Math.max(1, AdPreferences.prefs.getInt(AdPreferences.countKey, 7)) != 0) {
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // An InterstitialAd is shown only once, so the field is cleared and the next ad is
            // loaded for a later turn.
            interstitialAd = null;
            loadInterstitialAd();
        } else if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            CustomAdsClass.loadFullScreenAds(activity);
        }
    }

    public void loadRewardAd() {
        if (!admobOn()) {
            return;
        }
        RewardedAd.load(activity, AdPreferences.getString(AdPreferences.admobRewardedIdKey), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // No other network is tried for rewarded ads; showRewardAd falls back to an
                // interstitial turn instead.
                rewardedAd = null;
            }
        });
    }

    // The rewarded ad when one is ready, else an interstitial turn
    public void showRewardAd() {
        if (rewardedAd == null) {
            // This uses up an interstitial turn, so on a turn that is not a multiple of the count
            // the call shows nothing.
            showInterstitialAd();
            return;
        }
        // The reward is only logged with its type and amount; no caller is told it was earned.
        rewardedAd.show(activity, reward -> AdLogger.logInfo("REWARD", reward.getType() + " " + reward.getAmount()));
        rewardedAd = null;
        loadRewardAd();
    }

    // The app-open ad: shown by AppOpenManager whenever the app comes to the foreground
    public void loadAppOpenAd() {
        // The cast requires the application class to be MainApplicationClass.
        MainApplicationClass application = (MainApplicationClass) activity.getApplication();
        AppOpenManager manager = new AppOpenManager(application);
        // Each call builds and registers a new manager, both as a process lifecycle observer and
        // as activity callbacks; AdsTest checks that one call adds exactly one observer.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);
        application.registerActivityLifecycleCallbacks(manager);
        manager.loadAd();
    }
}
