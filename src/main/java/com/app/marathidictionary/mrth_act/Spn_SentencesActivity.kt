/*
 * Shows a list of example sentences from the application's dbHelper and replaces it whenever the
 * user types, taps a suggestion word or asks for a random set. Every path ends by building a new
 * ExampleAdapter over the returned list and assigning it to sentenceRv, so the screen shows only
 * the latest query's results. The search field picks the path: empty text restores the random list
 * and hides the clear button, and any other text runs a search. Views are reached through
 * synthetic properties from the fragment_sentense layout, so setContentView must run before any of
 * them is touched.
 */
package com.app.marathidictionary.mrth_act

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.marathidictionary.MainApplicationClass
import com.app.marathidictionary.adapter.ExampleAdapter
import com.app.marathidictionary.adapter.SuggestionAdapter
import com.app.marathidictionary.mrth_utils.AllInOneAdsUtils
import com.app.marathidictionary.mrth_utils.ToastHelper
import com.translate.dictionary.englishtomarathitranslator.R
import kotlinx.android.synthetic.main.fragment_sentense.*
import java.util.Locale

class Spn_SentencesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_sentense)

        AllInOneAdsUtils(this).loadBannerAd(findViewById<FrameLayout>(R.id.bannerAds))

        findViewById<EditText>(R.id.searchSentenceEdt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null s does not match this test and falls to the else branch, where toString
                // on null gives the string "null" as the search query.
                if (s != null && s.isEmpty()) {
                    clear_edt.visibility = View.GONE
                    showAllSentences()
                } else {
                    clear_edt.visibility = View.VISIBLE
                    searchSentences(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        clear_edt.setOnClickListener {
            // Clearing the text fires onTextChanged with empty text, which hides this button and
            // reloads the list from getRandomSentences.
            searchSentenceEdt.text.clear()
        }


        // The initial load fills the list before any typing, because onTextChanged does not fire
        // until the text changes.
        showAllSentences()
        setupBackButton()
        setupSuggestionRow()

        random_img.setOnClickListener {
            showAllSentences()
            ToastHelper.showMessage(this, it, "Load Random Sentence Successfully !")
        }
    }

  

    private fun setupSuggestionRow() {
        val sampleWords = arrayListOf(
            "How", "What", "I", "WHO", "Happy", "It", "Wh", "This"
        )

        // The tapped word is lowercased with the default locale before the lookup, so "WHO" is
        // queried as "who". The lambda ignores its second argument.
        val suggestionAdapter = SuggestionAdapter(sampleWords, this) { word, _ ->
            showSentencesFor(word.lowercase(Locale.getDefault()))
        }

        horizontal_suggestion?.adapter = suggestionAdapter
    }

    fun showAllSentences() {
        // The !! throws when dbHelper or the returned list is null.
        val sentenceList = (getMainApp(this))?.dbHelper?.getRandomSentences()!!

        // A new layout manager and adapter are set on every call instead of updating the existing
        // adapter. The same three steps repeat in searchSentences and showSentencesFor.
        sentenceRv?.layoutManager = LinearLayoutManager(getMainApp(this))
        sentenceRv?.setHasFixedSize(true)

        sentenceRv?.adapter = ExampleAdapter(sentenceList, this)
    }

    /**
     * Handles typed text. It passes the query unchanged to searchSentenceDetails, while suggestion
     * taps go through showSentencesFor and searchSentences.
     */
    fun searchSentences(query: String) {
        val sentenceList = (getMainApp(this))?.dbHelper?.searchSentenceDetails(query)!!
        sentenceRv?.layoutManager = LinearLayoutManager(getMainApp(this))
        sentenceRv?.setHasFixedSize(true)
        sentenceRv?.adapter = ExampleAdapter(sentenceList, this)
    }

    fun getMainApp(context: Context): MainApplicationClass? {
        // The cast throws ClassCastException if the application object is any other class, so this
        // never returns null despite its nullable type.
        return context.applicationContext as MainApplicationClass
    }


    fun showSentencesFor(query: String) {
        val sentenceList = (getMainApp(this))?.dbHelper?.searchSentences(query)!!
        sentenceRv?.layoutManager = LinearLayoutManager(getMainApp(this))
        sentenceRv?.setHasFixedSize(true)
        sentenceRv?.adapter = ExampleAdapter(sentenceList, this)
    }

    private fun setupBackButton() {

        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            onBackPressed()
        }

    }
}
