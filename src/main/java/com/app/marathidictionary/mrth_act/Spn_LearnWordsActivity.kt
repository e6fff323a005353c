/*
 * Runs a flash-card screen over random dictionary words shown in an infinite card stack. onCreate
 * reads the "selection" extra, builds the deck through loadCards and then wires the buttons. Like
 * steps forward with a linear animation, dislike steps backward with an overshoot animation that
 * flips and shrinks cards, and reload replaces the deck with a new random set. All three handlers
 * share the mutable position and swipeAdapter, and the wrap checks read swipeAdapter.count, so
 * loadCards must run before any button is used. Each step first reconfigures the stack's
 * animation, so the chosen style applies to the move that follows.
 */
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
import com.bakerj.infinitecards.AnimationTransformer
import com.bakerj.infinitecards.CardItem
import com.bakerj.infinitecards.ZIndexTransformer
import com.bakerj.infinitecards.transformer.DefaultTransformerToBack
import com.bakerj.infinitecards.transformer.DefaultTransformerToFront
import com.bakerj.infinitecards.transformer.DefaultZIndexTransformerCommon
import com.translate.dictionary.englishtomarathitranslator.R
import kotlinx.android.synthetic.main.activity_learn_words.*

class Spn_LearnWordsActivity : AppCompatActivity() {
// Replaced on every loadCards call; the like and dislike handlers read its count to wrap position.
lateinit var swipeAdapter: WordCardAdapter
    // Index passed to infinitecard.bringCardToFront.
    var position:Int=0

    private fun setupNormalCards() {
        infinitecard.setClickable(true)
        infinitecard.setAnimType(0)
        infinitecard.setAnimInterpolator(LinearInterpolator())
        infinitecard.setTransformerToFront(DefaultTransformerToFront())
        infinitecard.setTransformerToBack(DefaultTransformerToBack())
        infinitecard.setZIndexTransformerToBack(DefaultZIndexTransformerCommon())
    }

    // Differs from setupNormalCards in anim type, in the overshooting interpolator and in the two
    // custom transformers below, which move cards to the back.
    private fun setupOvershootCards() {
        infinitecard.setClickable(true)
        infinitecard.setAnimType(1)
        infinitecard.setAnimInterpolator(OvershootInterpolator(-18f))
        infinitecard.setTransformerToFront(DefaultTransformerToFront())
        infinitecard.setTransformerToBack(FlipCardTransformer())
        infinitecard.setZIndexTransformerToBack(CardZIndexTransformer())
    }


    // Before fraction 0.4, zIndex is 1 + 0.01*fromPosition. From then on it is 1 + 0.01*toPosition.
    // Example: from 2 to 3 gives 1.02, then 1.03.
    private class CardZIndexTransformer : ZIndexTransformer {
        override fun transformAnimation(
            card: CardItem,
            fraction: Float,
            cardWidth: Int,
            cardHeight: Int,
            fromPosition: Int,
            toPosition: Int
        ) {
            if (fraction < 0.4f)
                card.zIndex = 1f + 0.01f*fromPosition
            else
                card.zIndex = 1f + 0.01f*toPosition
        }

        override fun transformInterpolatedAnimation(
            card: CardItem,
            fraction: Float,
            cardWidth: Int,
            cardHeight: Int,
            fromPosition: Int,
            toPosition: Int
        ) {

        }
    }

    private class FlipCardTransformer : AnimationTransformer {
        override fun transformInterpolatedAnimation(
            view: View,
            fraction: Float,
            cardWidth: Int,
            cardHeight: Int,
            fromPosition: Int,
            toPosition: Int
        ) {
            // Simplifies to (0.1*fromPosition - 0.1*fraction*(fromPosition - toPosition)) *
            // (-cardHeight*0.5) - cardWidth*(0.02*fromPosition - 0.02*fraction*(fromPosition -
            // toPosition)). At fraction 1 only toPosition remains: toPosition 1 gives
            // 0.1*(-cardHeight*0.5) - cardWidth*0.02.
            view.translationY = (0.8f - (0.8f - 0.1f*fromPosition + 0.1f*fraction*(fromPosition - toPosition))) * (-cardHeight*0.5f) + (-cardWidth*(0.02f*fromPosition - 0.02f*fraction*(fromPosition - toPosition)))
        }

        override fun transformAnimation(
            view: View,
            fraction: Float,
            cardWidth: Int,
            cardHeight: Int,
            fromPosition: Int,
            toPosition: Int
        ) {
            // Scale runs from 0.8 - 0.1*fromPosition at fraction 0 to 0.8 - 0.1*toPosition at
            // fraction 1. Example: from 0 to 1 goes from 0.8 to 0.7.
            val scaleFactor = 0.8f - 0.1f*fromPosition + 0.1f*fraction*(fromPosition - toPosition)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            // rotationX climbs to 90 degrees at the midpoint and returns to 0 at the end: fraction
            // 0.25 and fraction 0.75 both give 45 degrees.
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
        loadCards(selection!!)

        like_btn.setOnClickListener {
            setupNormalCards()
            // bringCardToFront is called with the old index, then the new one. The index wraps after the last
            // card: with 3 cards, 0, 1, 2, 0.
            infinitecard.bringCardToFront(position)
            position++

            if (swipeAdapter.count <= position) {

                position = 0
            }
            infinitecard.bringCardToFront(position)
            AdLogger.logInfo("counter","::"+position)
        }
        dislike_btn.setOnClickListener {
            setupOvershootCards()
            // Wraps backward past the first card: with 3 cards, position 0 becomes 2.
            if (position <= 0) {
                position = swipeAdapter.count-1
            } else {
                position--
            }
            infinitecard.bringCardToFront(position)
            AdLogger.logInfo("counter","::"+position)

        }
        // Reuses the selection read in onCreate, so the new deck gets the same swipe mode.
        reload_btn.setOnClickListener {
            loadCards(selection!!)

        }


        back_image.setOnClickListener { super.onBackPressed() }

        // Creates a separate AllInOneAdsUtils tied to this activity to fill fbads_banner.
        AllInOneAdsUtils(this).loadBannerAd(fbads_banner)


    }

    // Casts the application context; a ClassCastException follows if the app runs under a
    // different Application class.
    fun Context.getApp(): MainApplicationClass{
        return this.applicationContext as MainApplicationClass
    }

    fun loadCards(selection: String) :ArrayList<DataClass> {
        val list: ArrayList<DataClass> = java.util.ArrayList()
        // The first card comes from getRandomWord and the rest from getRandomWords; either !!
        // throws if the helper returns null, and list.get(0) in the log below always has an
        // element because of this first add.
        val wordList=getApp().dbHelper.getRandomWord()
            list.add(wordList!!)
            val wordList1=getApp().dbHelper.getRandomWords()
            list.addAll(wordList1!!)

        swipeAdapter = WordCardAdapter(list)
        infinitecard.setAdapter(swipeAdapter)
        // toBoolean is true only for "true" in any letter case, so "TRUE" turns the mode on and
        // "yes" or any other string turns it off; it is set after setAdapter, on the new adapter.
        swipeAdapter.setSwipeMode(selection.toBoolean())
        AdLogger.logDebug("explanation",selection+"=>"+list.size+" :: "+list.get(0).word+" :: "+list.get(0).wordId)
         return list
    }
}
