package com.app.marathidictionary.mrth_act

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.app.marathidictionary.MainApplicationClass
import com.app.marathidictionary.adapter.WordCardAdapter
import com.app.marathidictionary.customads.AdLogger
import com.app.marathidictionary.mrth_model.DataClass
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.bakerj.infinitecards.a
import com.bakerj.infinitecards.c
import com.bakerj.infinitecards.d
import com.bakerj.infinitecards.transformer.f
import com.translate.dictionary.englishtomarathitranslator.R
import kotlinx.android.synthetic.main.activity_learn_words.*

class Spn_LearnWordsActivity : AppCompatActivity() {
// Assigned in loadCards, which onCreate calls before any button listener can fire.
lateinit var swipeAdapter: WordCardAdapter
    // Index passed to infinitecard.f.
    var position:Int=0

    private fun setupNormalCards() {
        infinitecard.setClickable(true)
        infinitecard.setAnimType(0)
        infinitecard.setAnimInterpolator(LinearInterpolator())
        infinitecard.setTransformerToFront(com.bakerj.infinitecards.transformer.e())
        infinitecard.setTransformerToBack(com.bakerj.infinitecards.transformer.d())
        infinitecard.setZIndexTransformerToBack(f())
    }

    private fun setupOvershootCards() {
        infinitecard.setClickable(true)
        infinitecard.setAnimType(1)
        infinitecard.setAnimInterpolator(OvershootInterpolator(-18f))
        infinitecard.setTransformerToFront(com.bakerj.infinitecards.transformer.e())
        infinitecard.setTransformerToBack(FlipCardTransformer())
        infinitecard.setZIndexTransformerToBack(CardZIndexTransformer())
    }


    // Before fraction 0.4, b is 1 + 0.01*index. From then on it is 1 + 0.01*total. Example: index
    // 2 of 5 gives 1.02, then 1.05.
    private class CardZIndexTransformer : d {
        override fun b(
            card: c,
            fraction: Float,
            direction: Int,
            firstScroll: Int,
            index: Int,
            total: Int
        ) {
            if (fraction < 0.4f)
                card.b = 1f + 0.01f*index
            else
                card.b = 1f + 0.01f*total
        }

        override fun a(
            card: c,
            fraction: Float,
            direction: Int,
            firstScroll: Int,
            index: Int,
            total: Int
        ) {

        }
    }

    private class FlipCardTransformer : a {
        override fun b(
            view: View,
            fraction: Float,
            direction: Int,
            firstScroll: Int,
            index: Int,
            total: Int
        ) {
            // Simplifies to (0.1*index - 0.1*fraction*(index - total)) * (-firstScroll*0.5) -
            // direction*(0.02*index - 0.02*fraction*(index - total)). At fraction 1 only total
            // remains: total 5 gives 0.5*(-firstScroll*0.5) - direction*0.1.
            view.translationY = (0.8f - (0.8f - 0.1f*index + 0.1f*fraction*(index - total))) * (-firstScroll*0.5f) + (-direction*(0.02f*index - 0.02f*fraction*(index - total)))
        }

        override fun a(
            view: View,
            fraction: Float,
            direction: Int,
            firstScroll: Int,
            index: Int,
            total: Int
        ) {
            // Scale runs from 0.8 - 0.1*index at fraction 0 to 0.8 - 0.1*total at fraction 1.
            // Example: index 0 of 5 goes from 0.8 to 0.3.
            val scaleFactor = 0.8f - 0.1f*index + 0.1f*fraction*(index - total)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            // Rotation peaks at 90 degrees at fraction 0.5 and returns to 0, so the card turns
            // edge-on and back without showing its reverse side.
            if (fraction < 0.5) {
                view.rotationX = 180 * fraction
            } else {
                view.rotationX = 180 * (1 - fraction)
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_words)
        val selection=intent.getStringExtra("selection")
        AdLogger.logInfo("selection","::"+selection)
        // Throws if started without the "selection" extra.
        loadCards(selection!!)

        like_btn.setOnClickListener {
            setupNormalCards()
            // f is called with the old index, then the new one. The index wraps after the last
            // card: with 3 cards, 0, 1, 2, 0.
            infinitecard.f(position)
            position++

            if (swipeAdapter.count <= position) {

                position = 0
            }
            infinitecard.f(position)
            AdLogger.logInfo("counter","::"+position)
        }
        dislike_btn.setOnClickListener {
            // The overshoot and flip transformers are installed before moving back.
            setupOvershootCards()
            if (position <= 0) {
                position = swipeAdapter.count-1
            } else {
                position--
            }
            infinitecard.f(position)
            AdLogger.logInfo("counter","::"+position)

        }
        reload_btn.setOnClickListener {
            // Draws a fresh random set and replaces the adapter.
            loadCards(selection!!)

        }


        back_image.setOnClickListener { super.onBackPressed() }

        AllInOneAdsUtils(this).loadBannerAd(fbads_banner)


    }

    // Throws ClassCastException unless the application class is MainApplicationClass.
    fun Context.getApp(): MainApplicationClass{
        return this.applicationContext as MainApplicationClass
    }

    // The first card comes from getRandomWord and the rest from getRandomWords. Either returning
    // null throws at the !!.
    fun loadCards(selection: String) :ArrayList<DataClass> {
        val list: ArrayList<DataClass> = java.util.ArrayList()
        val wordList=getApp().dbHelper.getRandomWord()
            list.add(wordList!!)
            val wordList1=getApp().dbHelper.getRandomWords()
            list.addAll(wordList1!!)

        swipeAdapter = WordCardAdapter(list)
        infinitecard.setAdapter(swipeAdapter)
        // toBoolean is true only for "true", ignoring case. Any other value turns swipe mode off.
        swipeAdapter.setSwipeMode(selection.toBoolean())
        // list.get(0) always exists here, because one word was added before this.
        AdLogger.logDebug("explanation",selection+"=>"+list.size+" :: "+list.get(0).word+" :: "+list.get(0).wordId)
         return list
    }
}
