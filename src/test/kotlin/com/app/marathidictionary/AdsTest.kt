/*
 * Runs the sponsor ads, their settings fetch and the fallback from network ads under Robolectric
 * against a local MockWebServer, so every request and click report can be inspected. The server
 * replays one entry of the settings file under stubs/server. Each test either fetches it over HTTP
 * or stores it straight into the prefs through storeSettings. The dispatcher, the base URL and the
 * static native ad are set up and restored around every test, and the shared interstitial counter
 * is reset where a test depends on it.
 */
package com.app.marathidictionary

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.app.marathidictionary.customads.AdPreferences
import com.app.marathidictionary.customads.ApiClient
import com.app.marathidictionary.customads.FullScreenAdActivity
import com.app.marathidictionary.customads.adsmethod.CustomAdsClass
import com.app.marathidictionary.mrth_act.FullScreenHolderActivity
import com.app.marathidictionary.mrth_act.spn_HomeActivity
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.JsonParser
import com.translate.dictionary.englishtomarathitranslator.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

// The app's own sponsor ads against an ads server of the test's own, and the network ads that fall back to them.
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val server = MockWebServer()
    /**
     * Click reports arrive on the server's thread while the test reads them, hence a thread-safe
     * list.
     */
    private val clicks = CopyOnWriteArrayList<JSONObject>()
    /**
     * The entry keyed by this package and the publisher id 30 that the settings request is
     * expected to send.
     */
    private val settings = JsonParser.parseString(File("stubs/server/ads-settings.json").readText()).asJsonObject
        .get("com.translate.dictionary.englishtomarathitranslator/30").asJsonObject
    /**
     * Mutable so a test can change what the server replies, such as a status-only body.
     */
    private var answer = settings.toString()
    private val apps = settings.getAsJsonObject("data").getAsJsonArray("custom_ads_app_list").map { it.asJsonObject }
    private val names = apps.map { it.get("app_name").asString }

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            // Any path other than the two the app calls gets a 404, which the click-report step
            // relies on when it moves the base URL.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/Application/getAdsSettings" -> MockResponse().setBody(answer)
                "/AP/incrementAppClick" -> MockResponse().setBody("{\"status\":\"1\"}").also { clicks += JSONObject(request.body.readUtf8()) }
                else -> MockResponse().setResponseCode(404)
            }
        }
        ApiClient.baseUrl = server.url("/").toString()
    }

    @After
    fun stop() {
        server.shutdown()
        // Restores the base URL from the ads.baseUrl system property so later tests see the
        // configured server.
        ApiClient.baseUrl = System.getProperty("ads.baseUrl")
        // The holder's ad is static and would otherwise carry over into the next test.
        FullScreenHolderActivity.nativeAd = null
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun fetchSettings(activity: Activity) {
        // Waiting on the request count proves the call went out; the sleep and idle then let the
        // reply's callback run on the main looper before any assertion.
        val before = server.requestCount
        CustomAdsClass.loadAdsSettings(activity)
        waitUntil { server.requestCount > before }
        Thread.sleep(200)
        idle()
    }

    private fun storeSettings() {
        AdPreferences.putString(AdPreferences.sponsorValueKey, answer)
        // Stores the reply as if it had been fetched and has CustomAdsClass read it back, with no
        // network request.
        CustomAdsClass.setModelToPrefValue()
    }

    @Test
    fun sponsorSettingsAreFetchedAndShownAsBannerListNativeAndFullScreenAds() {
        val activity = activity()
        // The second sponsor app is installed without a launcher entry, so its link opens instead
        val installed = apps[1].get("app_package").asString
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = installed; applicationInfo = ApplicationInfo().apply { packageName = installed } })
        fetchSettings(activity)
        // The settings request posts the package and the publisher id as JSON.
        assertEquals(JSONObject("{\"package\":\"${activity.packageName}\",\"publisher_id\":\"30\"}").toString(), server.takeRequest().body.readUtf8())
        assertEquals(answer, AdPreferences.getString(AdPreferences.sponsorValueKey))
        assertEquals("YOUR_ADMOB_BANNER_ID", AdPreferences.getString(AdPreferences.admobBannerIdKey))
        assertEquals(7, AdPreferences.prefs.getInt(AdPreferences.countKey, 0))

        val banner = FrameLayout(activity)
        CustomAdsClass.loadBannerAds(activity, banner)
        val title = banner.findViewById<TextView>(R.id.app_title).text.toString()
        // The banner may show any sponsor app, so the app is looked up by the title it shows.
        val app = apps[names.indexOf(title)]
        banner.findViewById<View>(R.id.install_txt).performClick()
        assertEquals(app.get("app_link").asString, nextStarted().dataString)
        waitUntil { clicks.isNotEmpty() }
        // Each click is reported with "7" as app_id and the clicked sponsor app's id as
        // request_id.
        assertEquals(listOf("7", app.get("app_id").asString), listOf(clicks[0].getString("app_id"), clicks[0].getString("request_id")))

        val list = FrameLayout(activity)
        CustomAdsClass.loadOfferHorizontalAds(activity, list)
        val rows = list.findViewById<RecyclerView>(R.id.sponserRecycler)
        // The horizontal list shows every sponsor app, in the order the settings list them.
        assertEquals(names, rows.itemTexts(R.id.more_txt))
        // Row 1 is the app installed without a launcher entry, so its link opens.
        rows.getChildAt(1).performClick()
        assertEquals(apps[1].get("app_link").asString, nextStarted().dataString)
        waitUntil { clicks.size == 2 }
        assertEquals(apps[1].get("app_id").asString, clicks[1].getString("request_id"))

        val native = FrameLayout(activity)
        CustomAdsClass.loadNativeAds(activity, native)
        assertTrue(native.findViewById<TextView>(R.id.app_title).text.toString() in names)

        CustomAdsClass.loadFullScreenAds(activity)
        // loadFullScreenAds only starts the screen; the test starts it from the captured intent so
        // it can inspect it.
        val full = start(FullScreenAdActivity::class.java, nextStarted())
        val shown = full.findViewById<TextView>(R.id.app_title).text.toString()
        val vertical = full.findViewById<RecyclerView>(R.id.sponserRecycler)
        // The featured app is left out of the vertical list below it.
        assertEquals(names - shown, vertical.itemTexts(R.id.app_title))
        // Clicks the second app wherever it appears: on the featured title if it is the one shown,
        // else at its row among the others.
        if (shown == names[1]) full.findViewById<View>(R.id.app_title).performClick() else vertical.getChildAt((names - shown).indexOf(names[1])).performClick()
        assertEquals(apps[1].get("app_link").asString, nextStarted().dataString)
        full.findViewById<View>(R.id.close_img).performClick()
        assertTrue(full.isFinishing)

        // A click report that the server refuses is only logged
        ApiClient.baseUrl = server.url("/missing/").toString()
        // Nothing is asserted after this; the test passes if the 404 reply is handled without
        // throwing on the main looper.
        val before = server.requestCount
        CustomAdsClass.setHitCount("7", apps[0].get("app_id").asString)
        waitUntil { server.requestCount > before }
        Thread.sleep(200)
        idle()
    }

    @Test
    fun settingsStatusDecidesWhetherTheyAreKeptStoredOrReplacedByDefaults() {
        val activity = activity()
        AdPreferences.putString(AdPreferences.sponsorValueKey, "not json")
        // Stored text that is not JSON makes setAdsPreferences fall back to the string resources,
        // and the app version becomes "16".
        CustomAdsClass.setAdsPreferences()
        assertEquals(activity.getString(R.string.ADMOB_BANNER), AdPreferences.getString(AdPreferences.admobBannerIdKey))
        assertEquals("16", AdPreferences.getString(AdPreferences.appVersionKey))

        storeSettings()
        CustomAdsClass.setAdsPreferences()
        assertEquals("YOUR_ADMOB_BANNER_ID", AdPreferences.getString(AdPreferences.admobBannerIdKey))

        val stored = answer
        // A reply with status "0" must not overwrite the stored settings.
        answer = "{\"status\":\"0\"}"
        fetchSettings(activity)
        assertEquals(stored, AdPreferences.getString(AdPreferences.sponsorValueKey))

        // With the server down the fetch fails, which empties the stored reply and puts back
        // resource defaults, such as ADMOB_NATIVE_INTER as the app id.
        server.shutdown()
        CustomAdsClass.loadAdsSettings(activity)
        waitUntil { AdPreferences.getString(AdPreferences.sponsorValueKey).isEmpty() }
        assertEquals(activity.getString(R.string.ADMOB_NATIVE_INTER), AdPreferences.getString(AdPreferences.admobAppIdKey))
    }

    @Test
    fun updateDialogOnlyForAVersionAbove16AndNoInternetDialogInsteadOfARequest() {
        val activity = activity()
        AdPreferences.putString(AdPreferences.appVersionKey, "16")
        // Version "16" shows no dialog and "17" does, so only a version above 16 asks for an
        // update.
        CustomAdsClass.checkVersionCode(activity)
        assertNull(ShadowDialog.getLatestDialog())
        AdPreferences.putString(AdPreferences.appVersionKey, "17")
        CustomAdsClass.checkVersionCode(activity)
        val update = ShadowDialog.getLatestDialog()
        assertTrue(update.findViewById<TextView>(R.id.app_details_txt).text.contains(activity.getString(R.string.app_name)))
        update.findViewById<View>(R.id.update_bttn).performClick()
        assertEquals(AdPreferences.getString(AdPreferences.appLinkKey), nextStarted().dataString)

        val networks = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every known network is marked disconnected so the fetch sees no connection.
        networks.allNetworkInfo.forEach {
            shadowOf(networks).setNetworkInfo(it.type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, it.type, 0, false, NetworkInfo.State.DISCONNECTED))
        }
        CustomAdsClass.loadAdsSettings(activity)
        val offline = ShadowDialog.getLatestDialog()
        assertTrue(offline !== update && offline.isShowing)
        offline.findViewById<View>(R.id.cancel_button).performClick()
        // No request reached the server, not even from the earlier steps of this test.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun homeFallsBackFromNoFillNetworksToSponsorBannerAndNativeAds() {
        db()
        storeSettings()
        val controller = Robolectric.buildActivity(spn_HomeActivity::class.java).setup()
        controller.pause().resume()
        idle()
        val home = controller.get()
        val top = home.findViewById<FrameLayout>(R.id.fbadsMaiUp)
        // With the networks not filling, the top container ends up holding exactly one sponsor
        // banner view.
        assertEquals(1, top.childCount)
        assertTrue(top.findViewById<TextView>(R.id.app_title).text.toString() in names)
        assertTrue(home.findViewById<FrameLayout>(R.id.fbadsMaiMainAd).findViewById<View>(R.id.cus_banner_ads) != null)
    }

    @Test
    fun everyCountthInterstitialTurnShowsTheSponsorFullScreenAd() {
        // The counter is static and shared across tests, so it is reset before counting.
        AdPreferences.count = 0
        storeSettings()
        // With a count of 2, the first showInterstitialAd raises the count to 1 and returns
        // without starting anything.
        AdPreferences.putInt(AdPreferences.countKey, 2)
        val ads = AllInOneAdsUtils(activity())
        ads.loadInterstitialAd()
        idle()
        ads.showInterstitialAd()
        assertNull(shadowOf(app()).nextStartedActivity)
        // No rewarded ad was loaded, so this takes an interstitial turn. The count becomes 2, a
        // multiple of 2, and with no AdMob or IronSource ad ready the sponsor full-screen ad
        // starts.
        ads.showRewardAd()
        assertEquals(FullScreenAdActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun appOpenAdIsRegisteredForTheAppAndANativeAdIsShownFullScreen() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val observers = lifecycle.observerCount
        AllInOneAdsUtils(activity()).loadAppOpenAd()
        // One call to loadAppOpenAd adds exactly one process lifecycle observer.
        assertEquals(observers + 1, lifecycle.observerCount)

        // With no native ad set, the holder finishes during onCreate.
        assertTrue(start(FullScreenHolderActivity::class.java).isFinishing)
        // A NativeAd subclass with the three getters the holder reads is enough for this screen.
        FullScreenHolderActivity.nativeAd = object : NativeAd() {
            override fun getHeadline() = "Headline"
            override fun getBody() = "Body"
            override fun getCallToAction() = "Install"
        }
        val holder = start(FullScreenHolderActivity::class.java)
        val texts = listOf(R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action).map { holder.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Headline", "Body", "Install"), texts)
        holder.findViewById<View>(R.id.close_img).performClick()
        assertTrue(holder.isFinishing)
    }
}
