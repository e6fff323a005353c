/*
 * Runs the launch screen. It starts the AdMob and IronSource SDKs, prepares the local dictionary
 * database on first run, and tries to show one full-screen ad before handing over to
 * spn_HomeActivity. With a connection, the ad chain is an AdMob interstitial first. If that fails,
 * or the stored id is "0", it tries an AdMob native ad shown through FullScreenHolderActivity. If
 * that also fails, it shows an IronSource interstitial when one is ready. Without a connection it
 * opens the home screen at once. The userLeftApp flag, set in onUserLeaveHint, stops late ad
 * callbacks from opening screens, and a skip button appears after seven seconds as a manual exit.
 */
package com.app.marathidictionary.mrth_act

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.marathidictionary.customads.AdLogger
import com.app.marathidictionary.customads.AdPreferences
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass
import com.app.marathidictionary.mrth_utils.ActivityHelper
import com.app.marathidictionary.mrth_utils.AdConstants
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.app.marathidictionary.mrth_utils.DictionaryDatabase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.ironsource.adapters.supersonicads.SupersonicConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.translate.dictionary.englishtomarathitranslator.R

class Spn_SplashActivity : AppCompatActivity() {

    /**
     * Assigned only in the AdMob onAdLoaded callback, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: InterstitialAd
    lateinit var allInOneAds: AllInOneAdsUtils
    private var adLoaderBuilder: AdLoader.Builder? = null
    /**
     * Set to true in onUserLeaveHint and never reset. Every ad callback checks it before
     * navigating.
     */
    var userLeftApp: Boolean = false
    private lateinit var prefsHelper: ActivityHelper
    private lateinit var dbManager: DictionaryDatabase
    /**
     * Sent to IronSource as the user id when the advertising id comes back empty.
     */
    private val userIdKey = "userId"
    private val retryLimit = 10

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marathi_splash)

        // AdStatusLogger only logs each adapter's state when initialization finishes. Nothing else
        // waits for this callback.
        MobileAds.initialize(this,AdStatusLogger)
        prefsHelper = ActivityHelper(this)
        dbManager = DictionaryDatabase(this)

        // Handler() binds to the main looper here, so after 7000 ms the skip button is shown even
        // if no ad callback has arrived.
        Handler().postDelayed(Runnable {
            findViewById<View>(R.id.btnSkip).visibility = View.VISIBLE
        }, 7000)

        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY")
        CustomAdsClass.setAdsPreferences()
        CustomAdsClass.loadAdsSettings(this)
        allInOneAds = AllInOneAdsUtils(this)

        // prepareDatabase runs only when the database file is missing, so later launches reuse the
        // existing file.
        if (!dbManager.databaseFile.exists()) { // Check actual file existence
            AdLogger.logDebug("DBMANGER", "DATA : TRUE")
            dbManager.prepareDatabase()
        }

        // Online path. loadAdmobInterstitial starts the asynchronous ad chain, and
        // fetchAdvertisingId starts IronSource setup in the background. Only a synchronous throw
        // from either reaches the catch, which opens home directly.
        if (CustomAdsClass.isConnectingToInternet(this)) {
            try {
                loadAdmobInterstitial()
                fetchAdvertisingId()
            } catch (e: Exception) {
                startActivity(Intent(this, spn_HomeActivity::class.java))
                CustomAdsClass.loadFullScreenAds(this)
                finish()
                e.printStackTrace()
            }
        } else {
            startActivity(Intent(this, spn_HomeActivity::class.java))
            finish()
        }
        // These AllInOneAdsUtils loads run on every path, even after finish() above, because
        // finish does not stop the rest of onCreate.
        allInOneAds.loadInterstitialAd()
        allInOneAds.loadRewardAd()
        allInOneAds.loadAppOpenAd()


        // Home is started and this activity finished before AllInOneAdsUtils is asked to show its
        // interstitial.
        findViewById<View>(R.id.btnSkip).setOnClickListener {
            startActivity(Intent(this@Spn_SplashActivity, spn_HomeActivity::class.java))
            finish()
            allInOneAds?.showInterstitialAd()
        }

    }


    private fun initIronSource(appKey: String, userId: String?) {
        val config = SupersonicConfig.getConfigObj().apply {
            setClientSideCallbacks(true)
        }

        // The user id is set before init, and fetchAdvertisingId sets it again after this method
        // returns.
        IronSource.setUserId(userId)
        IronSource.init(this, appKey)
        // These callbacks only log and toast and never navigate. Moving on after an IronSource ad
        // is left to the AdMob callbacks and onPause.
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                AdLogger.logDebug("SPLASH", "IRONSOURCE Splash onInterstitialAdReady")
                AdLogger.showToast(this@Spn_SplashActivity, "onInterstitialAdReady")
            }

            override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError) {
            }

            override fun onInterstitialAdOpened() {
                AdLogger.logDebug("SPLASH", "Splash onInterstitialAdOpened")
            }

            override fun onInterstitialAdClosed() {

                AdLogger.logDebug("SPLASH", "Splash onInterstitialAdClosed")
            }

            override fun onInterstitialAdShowSucceeded() {
                AdLogger.logDebug("SPLASH", "onInterstitialAdShowSucceeded")
            }

            override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError) {
                AdLogger.logDebug(
                    "SPLASH",
                    "IRONSRC onInterstitialAdShowFailed" + ironSourceError.errorMessage
                )
                AdLogger.showToast(
                    this@Spn_SplashActivity,
                    "Ads is Failed" + ironSourceError.errorMessage
                )
            }

            override fun onInterstitialAdClicked() {
                AdLogger.logDebug("SPLASH", "onInterstitialAdClicked")
            }
        })
        // Starts an IronSource load so that isInterstitialReady can be true by the time the
        // native-ad step fails.
        IronSource.loadInterstitial()
    }

    private fun fetchAdvertisingId() {
        // AsyncTask runs getAdvertiserId off the main thread. onPostExecute then runs on the main
        // thread, where IronSource is initialized with the result.
        object : AsyncTask<Void, Void, String>() {
            @Deprecated("Deprecated in Java")
            override fun doInBackground(vararg voids: Void): String {
                return IronSource.getAdvertiserId(this@Spn_SplashActivity)
            }

            @Deprecated("Deprecated in Java")
            override fun onPostExecute(advertisingId: String) {
                // An empty advertising id falls back to the literal value of userIdKey.
                val idToUse = if (TextUtils.isEmpty(advertisingId)) userIdKey else advertisingId
                AdLogger.logDebug("SPLASH", "ads" + idToUse)
                try {
                    initIronSource("YOUR_IRONSOURCE_APP_KEY", idToUse)
                    IronSource.setUserId(idToUse)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.execute()
    }

    fun loadAdmobInterstitial() {
        AdLogger.logDebug(
            "SPLASHNEW",
            "... GREEDY OUT" + AdPreferences.getString(AdPreferences.admobInterstitialIdKey)
        )
        // A stored interstitial id of exactly "0" skips the interstitial and goes straight to the
        // native-ad step.
        if (AdPreferences.getString(AdPreferences.admobInterstitialIdKey).equals("0")) {
            AdLogger.logDebug(
                "SPLASHNEW",
                "... GREEDY IN" + AdPreferences.getString(AdPreferences.admobInterstitialIdKey)
            )
            loadNativeAd()
            return
        }
        // txtAdsFlow is only a label that names the current step of the ad chain.
        findViewById<TextView>(R.id.txtAdsFlow).text = "Admob inter: " + 4
        MobileAds.initialize(this)
        // useTestAds selects the constant test unit instead of the id stored in AdPreferences.
        val adId: String =
            if (AllInOneAdsUtils.useTestAds) AdConstants.testInterstitialId else AdPreferences.getString(AdPreferences.admobInterstitialIdKey)
        // Requests from these registered device ids are served as test ads by the Mobile Ads SDK.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(
                listOf(
                    "50D5817F58BA6E476B4A30F5A7EF017D",
                    "F9FB420074F8348646FB2AA78DE81329"
                )
            )
            .build()

        MobileAds.setRequestConfiguration(requestConfiguration)

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {

                // A failed interstitial load moves on to the native-ad step, so the user still
                // reaches home through that path.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("ALLINONE", "Admob ::" + adError.message)
                    Log.e("ALLINONE", "Admob onAdLoaded ::" + adError.responseInfo)
                    loadNativeAd()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    AdLogger.showToast(
                        this@Spn_SplashActivity,
                        "Admob onAdLoaded ::: " + interstitialAd.adUnitId + "::"
                    )
                    // Home is started, and this task finished, before show is called. Home is
                    // already underneath when the interstitial closes, and a callback arriving
                    // after the user left does nothing.
                    if (!userLeftApp) {
                        openHomeScreen()
                        this@Spn_SplashActivity.interstitialAd = interstitialAd;
                        if (this@Spn_SplashActivity.interstitialAd != null) {
                            this@Spn_SplashActivity.interstitialAd.show(this@Spn_SplashActivity)
                        }
                        Log.e(
                            "ALLINONE", "Admob onAdLoaded" + interstitialAd.adUnitId + "::" +
                                    interstitialAd.responseInfo
                        )

                    }
                }
            }
        )
    }

    /**
     * Second step of the chain: it loads one AdMob native ad and passes it to
     * FullScreenHolderActivity through that class's static nativeAd field.
     */
    fun loadNativeAd() {

        Log.e(
            "SPLASHN ::: ",
            "Admob native inter -- " + AdPreferences.getString(AdPreferences.admobAppIdKey)
        )
        Log.e(
            "SPLASHN ::: ",
            "Admob native inter debug -- " + AdConstants.debugNativeInterId
        )
        AdLogger.logDebug(
            "SPLASHNEW",
            "... GREEDY IN" + AdPreferences.getString(AdPreferences.admobInterstitialIdKey)
        )
        findViewById<TextView>(R.id.txtAdsFlow).text = "Admob Native: " + 3
        Log.e(
            "SPLASHN ::: ",
            "Admob native inter -- " + AdPreferences.getString(AdPreferences.admobRewardedIdKey)
        )
        // In test mode the unit id comes from the ADMOB_NATIVE string resource. Otherwise the
        // value stored under admobAppIdKey is passed as the unit id.
        val adLoader = if (AllInOneAdsUtils.useTestAds) AdLoader.Builder(
            this,
            getString(R.string.ADMOB_NATIVE)
        ) else AdLoader.Builder(
            this,
            AdPreferences.getString(AdPreferences.admobAppIdKey)
        )

        adLoader
            .forNativeAd { nativeAd ->
                Log.e("nativeads", "GOOGLE Ads Loaded ")

                // The ad is stored in the static field before FullScreenHolderActivity starts,
                // because that activity reads it from there. Home is started first so it lies
                // beneath the ad screen.
                if (userLeftApp == false) {
                    FullScreenHolderActivity.nativeAd = nativeAd
                    openHomeScreen()
                    if (FullScreenHolderActivity.nativeAd != null) {
                        val intent = Intent(
                            this@Spn_SplashActivity,
                            FullScreenHolderActivity::class.java
                        )
                        startActivity(intent)
                    }
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (userLeftApp == false) {
                        FullScreenHolderActivity.nativeAd = null
                        openHomeScreen()
                        if (IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial()
                            IronSource.loadInterstitial()
                        }
                    }

                }
            })
        // Video in the native ad starts muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        adLoader.withNativeAdOptions(adOptions)
        adLoader.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("SPLASHN :::", " Admob nativeads :$loadAdError")

                // This listener replaces the one above, so it keeps its user-left check and
                // fallback interstitial.
                if (userLeftApp == false) {
                    FullScreenHolderActivity.nativeAd = null
                    openHomeScreen()
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial()
                        IronSource.loadInterstitial()
                    }
                }
            }
        })

        val adRequest = AdRequest.Builder().build()
        // build() applies the native callback, the options and the last listener set, then sends a
        // single request.
        adLoader.build().loadAd(adRequest)
    }

    /**
     * finishAffinity closes this activity and any activities below it in the task, so pressing
     * back on home does not return to the splash screen.
     */
    fun openHomeScreen() {
        AdLogger.logDebug("SPLASH", "SPLASH startSimpleActivity")
        startActivity(Intent(this, spn_HomeActivity::class.java))
        finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Any pause finishes the task and detaches the IronSource listener, including a pause caused
     * by an ad or FullScreenHolderActivity covering this screen. The try keeps super.onPause
     * running if a step throws, for example reading interstitialAd when no AdMob ad has loaded.
     */
    override fun onPause() {
        try {

            finishAffinity()
            IronSource.onPause(this)
            IronSource.setInterstitialListener(null)
            if (adLoaderBuilder != null) {
                AdLogger.logDebug("admobbuilder", "inside method pause :: $adLoaderBuilder")
                adLoaderBuilder = null
                finishAffinity()
                AdLogger.logDebug("admobbuilder", "finishAffinity")
            }
            if (interstitialAd != null) {
                interstitialAd.fullScreenContentCallback = null
                finishAffinity()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {

        super.onStop()
    }

    /**
     * Android calls this when the user sends the activity to the background, for example with the
     * Home button. From then on, the ad callbacks above stop opening screens.
     */
    override fun onUserLeaveHint() {
        AdLogger.logDebug("splash", "userLeavehint :: $userLeftApp")
        userLeftApp = true
        super.onUserLeaveHint()
    }

    /**
     * Once MobileAds finishes initializing, logs the name, description and latency of each
     * mediation adapter. status!! relies on every key in adapterStatusMap having a value.
     */
    private object AdStatusLogger : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus) {
            val statusMap: Map<String, AdapterStatus> =
                initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]

                Log.d(
                    "MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status!!.description, status.latency
                    )
                )
            }
        }

    }
}
