/*
 * Keeps at most one app-open ad in memory and shows it when the observed lifecycle reaches
 * ON_START. The activity callbacks keep the latest started or resumed activity in currentActivity,
 * which showAdIfAvailable needs to display the ad. A load fills appOpenAd and loadTime; a
 * dismissal or failed show clears the ad and starts another load at once; isShowingAd blocks a
 * second show while one is on screen.
 */
package com.app.marathidictionary.mrth_utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.app.marathidictionary.MainApplicationClass
import com.app.marathidictionary.customads.AdLogger
import com.app.marathidictionary.customads.AdPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenManager(private val application: MainApplicationClass) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    private var currentActivity: Activity? = null

    /**
     * Set only when the ad reports it is on screen and cleared on dismissal, so an ON_START while
     * the ad is showing does not show it again.
     */
    private var isShowingAd = false

    // Use loadTime to check if the ad is still fresh (less than 4 hours old)
    private var loadTime: Long = 0

    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Compares the milliseconds since loadTime with numHours hours; for example, an ad loaded 3
     * hours ago gives 10,800,000 < 14,400,000, so it is still valid with numHours 4.
     */
    private fun isLoadTimeValid(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - this.loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    fun loadAd() {
        // Return immediately if an ad is already available.
        if (isAdAvailable()) {
            return
        }

        // A new callback object is made for each load; a success stores the ad and stamps loadTime
        // so the freshness check starts from that moment.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Ad failed to load. You may want to log this error.
            }
        }

        val request = createAdRequest()
        // The ad unit id is read from AdPreferences on every load, and the ad is requested for
        // portrait orientation.
        AppOpenAd.load(application, AdPreferences.getString(AdPreferences.admobAppOpenAdsKey), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
    }

    fun isAdAvailable(): Boolean {
        // An ad older than four hours counts as absent, so the next loadAd fetches a replacement
        // for it.
        return appOpenAd != null && isLoadTimeValid(4)
    }


    fun showAdIfAvailable() {
        // Only show an ad if there is not already an App Open Ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            AdLogger.logInfo("AppOpenManager", "Will show ad.")

            val fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // A broken ad is dropped and replaced, as after a dismissal.
                    appOpenAd = null
                    loadAd()
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }

            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // Precondition: an activity must have been started or resumed and not destroyed since;
            // otherwise the !! throws.
            appOpenAd?.show(currentActivity!!)
        } else {
            Log.d("AppOpenManager", "Can not show ad.")
            // A missing or stale ad is only loaded here, not shown; the next ON_START can show it.
            loadAd()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
        Log.d("AppOpenManager", "onStart")
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * The destruction of any activity clears the reference; the next start or resume sets it
     * again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
