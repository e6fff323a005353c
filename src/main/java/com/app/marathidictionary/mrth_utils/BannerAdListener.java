/*
 * Handles ironSource banner callbacks for one banner layout, keeping the ads helper, container,
 * layout and layout params given at construction. A successful load posts a BannerLoadedTask,
 * built from this listener, to the helper's activity UI thread. A failed load destroys the layout,
 * and the other callbacks only log.
 */
package com.app.marathidictionary.mrth_utils;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

class BannerAdListener implements BannerListener {
    final AllInOneAdsUtils utils;
    final ViewGroup group;
    final IronSourceBannerLayout layout;
    final FrameLayout.LayoutParams params;

    BannerAdListener(AllInOneAdsUtils utils, ViewGroup group, IronSourceBannerLayout layout, FrameLayout.LayoutParams params) {
        this.utils=utils;
        this.group=group;
        this.layout=layout;
        this.params=params;
    }

    @Override
    public void onBannerAdLoaded() {
        Log.d("banner", "Banner IOR onBannerAdLoaded");
        try {
            // Android views may only be changed on the UI thread, so the task is posted there
            // instead of run in this callback.
            utils.activity.runOnUiThread(new BannerLoadedTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        Log.d("banner", "IOR onBannerAdLoadFailed " + error);
        // The banner is destroyed after a failed load, and nothing here requests another load.
        IronSource.destroyBanner(this.layout);
    }

    @Override
    public void onBannerAdClicked() {
        Log.d("BANNER", "IOR onBannerAdClicked");
    }

    @Override
    public void onBannerAdScreenPresented() {
        Log.d("BANNER", "IOR onBannerAdScreenPresented");
    }


    @Override
    public void onBannerAdScreenDismissed() {
        Log.d("BANNER", "IOR onBannerAdScreenDismissed");
    }

    @Override
    public void onBannerAdLeftApplication() {
        Log.d("BANNER", "IOR onBannerAdLeftApplication");
    }
}
