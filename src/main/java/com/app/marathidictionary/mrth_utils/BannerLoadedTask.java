/*
 * Adds the loaded IronSource banner layout to its container with the layout params, and makes the
 * container visible, reading all three from the BannerAdListener it holds.
 */
package com.app.marathidictionary.mrth_utils;

import android.view.View;

/**
 * Posted to the UI thread by BannerAdListener once the IronSource banner has loaded.
 */
class BannerLoadedTask implements Runnable {
    private final BannerAdListener listener;

    BannerLoadedTask(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.group.addView(listener.layout, listener.params);
        listener.group.setVisibility(View.VISIBLE);
    }
}
