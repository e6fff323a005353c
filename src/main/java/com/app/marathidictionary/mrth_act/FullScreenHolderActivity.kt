/*
 * Fills a full-screen layout with the headline, body and call-to-action text of a NativeAd handed
 * over through a static field, and closes when the close image is tapped. With no ad set, it
 * finishes at once without inflating anything.
 */
package com.app.marathidictionary.mrth_act

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.translate.dictionary.englishtomarathitranslator.R

/**
 * Shows the native ad that the splash loaded full screen, until it is closed.
 */
class FullScreenHolderActivity : AppCompatActivity() {

    /**
     * Static, so it outlives this screen; nothing here clears it, which is why AdsTest resets it
     * after each test.
     */
    companion object {
        // Set by the splash before it starts this screen
        var nativeAd: NativeAd? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ad = nativeAd
        // Finishing before setContentView means a start without an ad shows no layout at all.
        if (ad == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_full_screen_holder)
        findViewById<TextView>(R.id.ad_headline).text = ad.headline
        findViewById<TextView>(R.id.ad_body).text = ad.body
        findViewById<Button>(R.id.ad_call_to_action).text = ad.callToAction
        findViewById<ImageView>(R.id.close_img).setOnClickListener { finish() }
    }
}
