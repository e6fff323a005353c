/*
 * Drives each user job of the app end to end under Robolectric by building the real activities,
 * clicking their views and checking the results against the copied dictionary database, the q.json
 * asset, the clipboard, spoken text and started intents. The steps come from the top-level helpers
 * in TestSupport. db() has to run before any screen that reads the dictionary, because it prepares
 * the database file first. The chosen translation languages live in static fields of
 * SelectLangaugeActivity, which the translator screen reads. The translator test points
 * ApiConfig.baseUrl at a MockWebServer and queues one answer for each request it expects, in
 * order.
 */
package com.app.marathidictionary

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.marathidictionary.customads.AdPreferences
import com.app.marathidictionary.mrth_act.SelectLangaugeActivity
import com.app.marathidictionary.mrth_act.Spn_DetailActivity
import com.app.marathidictionary.mrth_act.Spn_LearnWordsActivity
import com.app.marathidictionary.mrth_act.Spn_SentencesActivity
import com.app.marathidictionary.mrth_act.Spn_SplashActivity
import com.app.marathidictionary.mrth_act.Spn_TransActivity
import com.app.marathidictionary.mrth_act.spn_FavouriteActivity
import com.app.marathidictionary.mrth_act.spn_HomeActivity
import com.app.marathidictionary.mrth_fragment.TranslatorFragment
import com.app.marathidictionary.mrth_model.Qoutes
import com.app.marathidictionary.mrth_services.ApiConfig
import com.app.marathidictionary.mrth_utils.ShareHelper
import com.bakerj.infinitecards.InfiniteCardView
import com.google.gson.Gson
import com.translate.dictionary.englishtomarathitranslator.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// One test a job of the app, each through the screens as the app joins them.
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    /**
     * Runs after every test. The language-picker test leaves ToLang set to Hindi, so restoring all
     * four static fields keeps every test's English-to-Marathi expectations independent of test
     * order.
     */
    @After
    fun resetLanguages() {
        SelectLangaugeActivity.apply { FromLang = "en"; ToLang = "mr"; FromLangName = "English"; ToLangName = "Marathi" }
    }

    /**
     * Builds an explicit intent with string extras, for example "selectedword" to "Water". It then
     * hands the intent to start, which takes the activity to resumed and idles the main looper.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return start(type, intent)
    }

    /**
     * db() is called only for its side effect of preparing the dictionary. let discards its
     * result, and the home screen is started without an intent.
     */
    private fun home(): spn_HomeActivity = db().let { start(spn_HomeActivity::class.java) }

    @Test
    fun splashCopiesTheDictionaryThatHomeReadsAndOpensHomeOnNoFill() {
        val file = app().dbHelper.databaseFile
        // The file must be absent here, so the later check proves that the splash itself made the
        // copy.
        assertFalse(file.exists())
        Robolectric.buildActivity(Spn_SplashActivity::class.java).setup()
        assertTrue(file.exists())
        // Runs the splash's posted callbacks. With no ad filled, one of these callbacks starts the
        // home screen.
        idle()
        // Each call drains Robolectric's queue of started intents, so a call also clears anything
        // left over from earlier steps.
        fun started() = generateSequence { shadowOf(app()).nextStartedActivity }.map { it.component?.className }.toList()
        val opened = started()
        assertTrue(opened.toString(), spn_HomeActivity::class.java.name in opened)
        // Searching the shown word as a prefix must return that same word first, which shows the
        // home screen reads rows of the copied database.
        val word = start(spn_HomeActivity::class.java).findViewById<TextView>(R.id.english_word).text.toString()
        assertEquals(word, app().dbHelper.searchWordsByPrefix(word).first().word)
        // The native ad failing after the user has left the app opens no home screen
        started()
        // userLeaving is sent before the looper runs, so the ad callback that fires during idle
        // must not start a home screen.
        Robolectric.buildActivity(Spn_SplashActivity::class.java).create().userLeaving()
        idle()
        assertFalse(spn_HomeActivity::class.java.name in started())
    }

    @Test
    fun homeEnglishWordRefreshesOpensSpeaksAndIsFavourited() {
        val home = home()
        // Picks a new random word before the test reads the word and its meaning.
        home.findViewById<View>(R.id.refresh_english_word).performClick()
        val word = home.findViewById<TextView>(R.id.english_word).text.toString()
        // A prefix search can also return longer words, so the exact match is picked out by
        // equality.
        val entry = app().dbHelper.searchWordsByPrefix(word).first { it.word == word }
        // The screen shows the stored meaning with every [s] and [/] marker turned into a line
        // break. For example, "[s]a[/]" is shown as a blank line, then "a", then a line break.
        assertEquals(entry.explanation!!.replace("[s]", "\n").replace("[/]", "\n"), home.findViewById<TextView>(R.id.eng_hindi_txt).text.toString())
        home.findViewById<View>(R.id.eng_hindi_txt).performClick()
        // Tapping the meaning speaks only the word that extractWord takes from the markup, read
        // here from the activity's private ttsEngine field.
        assertEquals(home.extractWord(entry.explanation!!), spoken(home, "ttsEngine"))
        home.findViewById<View>(R.id.fav_eng_hindi_fav_more_txt).performClick()
        assertTrue(app().dbHelper.getFavorites().any { it.word == word })
        // assertStarts empties the started-intent queue before clicking, so the intent it returns
        // is the one this click produced.
        val detail = assertStarts(Spn_DetailActivity::class.java) { home.findViewById<View>(R.id.english_random_rl).performClick() }
        assertEquals(word, detail.getStringExtra("selectedword"))
    }

    @Test
    fun homeMarathiWordShowsItsEnglishWordOpensAndSpeaks() {
        val home = home()
        home.findViewById<View>(R.id.refresh_hindi_word).performClick()
        val meaning = home.findViewById<TextView>(R.id.hindi_word).text.toString()
        val english = home.findViewById<TextView>(R.id.hindi_eng_txt).text.toString()
        // The home screen's Marathi word is the stored explanation of the English word shown
        // beside it.
        assertEquals(meaning, app().dbHelper.searchWordsByPrefix(english).first { it.word == english }.explanation)
        home.findViewById<View>(R.id.hindi_eng_txt).performClick()
        assertEquals(meaning.split("\u0002")[0], spoken(home, "ttsEngine"))
        val intent = assertStarts(Spn_DetailActivity::class.java) { home.findViewById<View>(R.id.hindi_random_word).performClick() }
        // The captured intent is started for real, to check that the detail screen is titled with
        // the English word rather than the meaning.
        assertEquals(english, start(Spn_DetailActivity::class.java, intent).findViewById<TextView>(R.id.eng_title).text.toString())
    }

    @Test
    fun homeSearchListsWordsByPrefixOpensOneAndClears() {
        val home = home()
        val search = home.findViewById<EditText>(R.id.searchEdt)
        val list = home.findViewById<RecyclerView>(R.id.recyclerview)
        // The search runs from the text watcher, and its list update reaches the view only after
        // the looper is idled.
        search.setText("h")
        idle()
        assertEquals(View.VISIBLE, list.visibility)
        val words = list.itemTexts(R.id.item_home_first)
        // Results must be lowercase and start with the typed prefix, and there must be more than
        // two of them, so a list holding a single fixed row would fail.
        assertTrue(words.size > 2 && words.all { it.startsWith("h") })
        // The second row is clicked so that the check shows the click opens that row's own word,
        // not simply the first one.
        val detail = assertStarts(Spn_DetailActivity::class.java) { list.getChildAt(1).performClick() }
        assertEquals(words[1], detail.getStringExtra("selectedword"))
        home.findViewById<View>(R.id.search_clear_img).performClick()
        idle()
        assertEquals("", search.text.toString())
        // Clearing the search empties the field and hides the list.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun homeQuoteHasItsAuthorAndIsCopiedAndShared() {
        val home = home()
        val quote = home.findViewById<TextView>(R.id.qoutes_txt)
        // The quote is filled in asynchronously, so the test polls until the text is present.
        waitUntil { quote.text.isNotEmpty() }
        val text = quote.text.toString()
        val data = Gson().fromJson(app().assets.open("q.json").reader(), Qoutes::class.java)
        // The body is the text between the left and right quote-mark strings. The author is
        // everything after the last "\n-". For example, a shown text of left mark + "Be kind" +
        // right mark + "\n-Ann" gives the body "Be kind" and the author "Ann".
        val body = text.substringAfter(home.getString(R.string.left_qotes)).substringBefore(home.getString(R.string.right_qotes))
        val author = data.authors.first { a -> a.stNames == text.substringAfterLast("\n-") }
        // The quote's stId must equal the author's id, which shows the displayed author belongs to
        // the displayed quote.
        assertTrue(data.quotes.any { it.stQuotes == body && it.stId == author.id })
        home.findViewById<View>(R.id.copy_qoute).performClick()
        assertEquals(text, clipboardText())
        home.findViewById<View>(R.id.share_img).performClick()
        assertEquals(text, sharedText(nextStarted()))
    }

    @Test
    fun homeTilesOpenTheirScreensAndBackAsksToExit() {
        val home = home()
        fun tile(id: Int, type: Class<*>) = assertStarts(type) { home.findViewById<View>(id).performClick() }
        // The selection extra is the string "false" for the Marathi tile and "true" for the
        // English tile. Spn_LearnWordsActivity compares these as text.
        assertEquals("false", tile(R.id.sqare_hindi, Spn_LearnWordsActivity::class.java).getStringExtra("selection"))
        assertEquals("true", tile(R.id.sqare_english, Spn_LearnWordsActivity::class.java).getStringExtra("selection"))
        tile(R.id.online_square, Spn_TransActivity::class.java)
        tile(R.id.sentense_square, Spn_SentencesActivity::class.java)
        tile(R.id.fav_square, spn_FavouriteActivity::class.java)
        home.findViewById<View>(R.id.rate_square).performClick()
        // The rate tile opens the app's own URL, built by ShareHelper.getAppUrl.
        assertEquals(ShareHelper.getAppUrl(home), nextStarted().dataString)
        home.findViewById<View>(R.id.more_square).performClick()
        // The more-apps tile opens the link stored under AdPreferences.moreAppKey.
        assertEquals(AdPreferences.getString(AdPreferences.moreAppKey), nextStarted().dataString)
        home.findViewById<View>(R.id.share_square).performClick()
        assertTrue(sharedText(nextStarted())!!.endsWith(ShareHelper.getAppUrl(home)))

        // Pressing back on the home screen shows an exit dialog instead of finishing.
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's feedback button opens the same app URL as the rate tile.
        dialog.findViewById<View>(R.id.dialog_feedback).performClick()
        assertEquals(ShareHelper.getAppUrl(home), nextStarted().dataString)
        dialog.findViewById<View>(R.id.dialog_no).performClick()
        assertFalse(dialog.isShowing)
        // After "no" dismisses the first dialog, a second press of back builds a new dialog, and
        // "yes" in it finishes the home screen.
        home.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_yes).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun detailShowsSpeaksFavouritesAndSharesAWord() {
        db()
        // The extra is given as "Water", but the title and the lookup both use "water", so the
        // screen lowercases the selected word.
        val detail = open(Spn_DetailActivity::class.java, "selectedword" to "Water")
        val entry = app().dbHelper.getWord("water")
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("water", entry.explanation, entry.expSentence), listOf(text(R.id.eng_title), text(R.id.hindi_title), text(R.id.explain_txt)))
        detail.findViewById<View>(R.id.word_img).performClick()
        // The detail screen speaks through a TextToSpeech held in the application's TTS field, not
        // in the activity.
        assertEquals("water", spoken(app(), "TTS"))
        detail.findViewById<View>(R.id.explain_img).performClick()
        // The meaning's speak button says the entry's isSpeak text, not the displayed meaning.
        assertEquals(entry.isSpeak, spoken(app(), "TTS"))
        detail.findViewById<View>(R.id.explain_img_speak).performClick()
        assertEquals(entry.expSentence, spoken(app(), "TTS"))

        // The two favourite icons swap: tapping fav_image_0 stores the favourite and shows
        // fav_image_1, and tapping fav_image_1 clears it again.
        detail.findViewById<View>(R.id.fav_image_0).performClick()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.fav_image_1).visibility)
        assertEquals(listOf("water"), app().dbHelper.getFavorites().map { it.word })
        detail.findViewById<View>(R.id.fav_image_1).performClick()
        assertTrue(app().dbHelper.getFavorites().isEmpty())

        detail.findViewById<View>(R.id.share_detailed_words).performClick()
        // Shared text has the form word, " :: ", meaning, " \n", which is the same format the
        // translator uses.
        assertEquals("water :: ${entry.explanation} \n", sharedText(nextStarted()))
        detail.findViewById<View>(R.id.back_image).performClick()
        assertTrue(detail.isFinishing)

        // A word without an example sentence
        app().dbHelper.writableDatabase.execSQL("UPDATE engWords SET engExplanations = NULL WHERE engWords = ?", arrayOf("book"))
        // Book's engExplanations was set to NULL just above, so the example-sentence speak button
        // shows a toast instead of speaking.
        open(Spn_DetailActivity::class.java, "selectedword" to "book").findViewById<View>(R.id.explain_img_speak).performClick()
        assertEquals("Speak Words not Available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun favouritesListStoredWordsOrTheNoWordsText() {
        db()
        val empty = start(spn_FavouriteActivity::class.java)
        // With no favourites stored, the list is replaced by the no-words text.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.no_words_txt).visibility)
        // The favourite flag is written as the string "1".
        app().dbHelper.updateFavorite(app().dbHelper.getWord("book").wordId!!, "1")
        // A new activity is started because the favourites list is read when the screen is
        // created.
        val favourites = start(spn_FavouriteActivity::class.java)
        val list = favourites.findViewById<RecyclerView>(R.id.favRv)
        assertEquals(View.GONE, favourites.findViewById<View>(R.id.no_words_txt).visibility)
        assertEquals(listOf("book"), list.itemTexts(R.id.item_home_first))
        val detail = assertStarts(Spn_DetailActivity::class.java) { list.getChildAt(0).performClick() }
        assertEquals("book", detail.getStringExtra("selectedword"))
    }

    @Test
    fun learnWordsDeckShowsCardsInBothDirectionsAndWrapsAround() {
        db()
        // With selection "true", the cards show English words. The reverse screen below uses
        // "false" and shows the explanations instead.
        val learn = open(Spn_LearnWordsActivity::class.java, "selection" to "true")
        val stack = learn.findViewById<InfiniteCardView>(R.id.infinitecard)
        // The top card is the last child of the stack, since restack brings the cards forward from
        // the bottom to the top.
        fun top() = stack.getChildAt(stack.childCount - 1).findViewById<TextView>(R.id.english_word_item).text.toString()
        fun press(id: Int) {
            learn.findViewById<View>(id).performClick()
            // The card move animates for 300 ms, so advancing the looper by one second lets it end
            // and restack run before the top card is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val words = learn.swipeAdapter.words
        // The stack makes one card for each adapter item, giving eleven cards with word indexes 0
        // to 10.
        assertEquals(11, stack.childCount)
        assertEquals(words[0].word, top())
        // A recycled card shows the word of its new position
        val recycled = learn.swipeAdapter.getView(1, learn.swipeAdapter.getView(0, null, stack), stack)
        assertEquals(words[1].word, recycled.findViewById<TextView>(R.id.english_word_item).text.toString())
        // Like steps forward and dislike steps back, wrapping at both ends. Starting at 0, like
        // gives 1, dislike gives 0, dislike from 0 gives 10, and like from 10 gives 0 again.
        press(R.id.like_btn)
        assertEquals(words[1].word, top())
        press(R.id.dislike_btn)
        assertEquals(words[0].word, top())
        press(R.id.dislike_btn)
        assertEquals(words[10].word, top())
        press(R.id.like_btn)
        assertEquals(words[0].word, top())
        press(R.id.reload_btn)
        // Reload replaces the adapter's list object and shows the first card of the new list.
        assertTrue(learn.swipeAdapter.words !== words)
        assertEquals(learn.swipeAdapter.words[0].word, top())

        val reverse = open(Spn_LearnWordsActivity::class.java, "selection" to "false")
        val reverseStack = reverse.findViewById<InfiniteCardView>(R.id.infinitecard)
        val card = reverseStack.getChildAt(reverseStack.childCount - 1)
        assertEquals(reverse.swipeAdapter.words[0].explanation, card.findViewById<TextView>(R.id.english_word_item).text.toString())
        reverse.findViewById<View>(R.id.back_image).performClick()
        assertTrue(reverse.isFinishing)
    }

    @Test
    fun sentencesShowRandomSearchedAndSuggestedSentences() {
        db()
        val screen = start(Spn_SentencesActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.sentenceRv)
        // The screen opens with a random list of more than five sentences.
        assertTrue(list.itemTexts(R.id.item_english_exm).size > 5)
        val search = screen.findViewById<EditText>(R.id.searchSentenceEdt)
        search.setText("who")
        // The list is read without idling, so the search has already updated the adapter by the
        // time setText returns.
        val found = list.itemTexts(R.id.item_english_exm)
        assertTrue(found.isNotEmpty() && found.all { it.contains("who", true) })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clear_edt).visibility)

        val suggestions = screen.findViewById<RecyclerView>(R.id.horizontal_suggestion)
        val words = suggestions.itemTexts(R.id.title_name)
        // The suggestion chips are a fixed list in this order. Child 4 is "HAPPY", which the next
        // click uses.
        assertEquals(listOf("HOW", "WHAT", "I", "WHO", "HAPPY", "IT", "WH", "THIS"), words)
        suggestions.getChildAt(4).findViewById<View>(R.id.title_name).performClick()
        val happy = list.itemTexts(R.id.item_english_exm)
        assertTrue(happy.isNotEmpty() && happy.all { it.contains("happy", true) })

        screen.findViewById<View>(R.id.random_img).performClick()
        assertEquals("Load Random Sentence Successfully !", ShadowToast.getTextOfLatestToast())
        // Clearing empties the field and hides the clear button again.
        screen.findViewById<View>(R.id.clear_edt).performClick()
        assertEquals("", search.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.clear_edt).visibility)
    }

    @Test
    fun translatorTranslatesSwapsSavesAndPicksLanguages() {
        db()
        val server = MockWebServer()
        // The two answers are served in order: the first for English to Marathi, the second for
        // the swapped direction.
        server.enqueue(MockResponse().setBody("""[[["नमस्कार","hello"]],null,"en"]"""))
        server.enqueue(MockResponse().setBody("""[[["hello","hello"]],null,"en"]"""))
        // This is set before the screen is built, so all of its requests go to the local server.
        ApiConfig.baseUrl = server.url("/").toString()
        val screen = start(Spn_TransActivity::class.java)
        assertEquals("English", screen.findViewById<TextView>(R.id.english_header_Txt).text.toString())
        assertEquals("Marathi", screen.findViewById<TextView>(R.id.bangla_header_txt).text.toString())
        val input = screen.findViewById<EditText>(R.id.english_txt)
        val output = screen.findViewById<EditText>(R.id.translated_txt)

        screen.findViewById<View>(R.id.sq_translation).performClick()
        // An empty input shows a toast and sends no request. This is proven at 293, where the
        // first request the server recorded carries q=hello.
        assertEquals(screen.getString(R.string.no_string), ShadowToast.getTextOfLatestToast())
        input.setText("hello")
        screen.findViewById<View>(R.id.sq_translation).performClick()
        // The OkHttp answer arrives on a background thread, so the test polls and idles until the
        // output is filled.
        waitUntil { output.text.isNotEmpty() }
        assertEquals("नमस्कार", output.text.toString())
        val request = server.takeRequest().requestUrl!!
        // The source language, target language and text are sent as the sl, tl and q query
        // parameters.
        assertEquals(listOf("en", "mr", "hello"), listOf("sl", "tl", "q").map { request.queryParameter(it) })

        screen.findViewById<View>(R.id.translater_ad_fav).performClick()
        assertEquals(screen.getString(R.string.add_fav), ShadowToast.getTextOfLatestToast())
        // After one save the favourite button is disabled, and the pair is stored as a favourite
        // with the translation as its explanation.
        assertFalse(screen.findViewById<View>(R.id.translater_ad_fav).isEnabled)
        assertTrue(app().dbHelper.getFavorites().any { it.word == "hello" && it.explanation == "नमस्कार" })
        screen.findViewById<View>(R.id.translated_txt_copy).performClick()
        // Copy puts the input and the output on the clipboard, joined by a line break.
        assertEquals("hello\nनमस्कार", clipboardText())
        screen.findViewById<View>(R.id.trasnlator_share_sq).performClick()
        assertEquals("hello :: नमस्कार \n", sharedText(nextStarted()))

        screen.findViewById<View>(R.id.transfer_lang).performClick()
        // The output is emptied so that the wait below can only end on the second answer.
        output.setText("")
        screen.findViewById<View>(R.id.sq_translation).performClick()
        waitUntil { output.text.isNotEmpty() }
        // After the swap, the target language sent is English.
        assertEquals("en", server.takeRequest().requestUrl!!.queryParameter("tl"))

        // Recreated after a rotation, the screen holds one translator and the old one's speech
        // engine is released; leaving while a translation is pending is quiet
        server.enqueue(MockResponse().setBody("""[[["नमस्कार","hello"]],null,"en"]"""))
        // This separate screen uses the third queued answer. The first screen stays in use
        // afterwards for the language picker.
        val rotated = Robolectric.buildActivity(Spn_TransActivity::class.java).setup()
        val old = rotated.get().supportFragmentManager.fragments.single()
        rotated.recreate()
        // Recreating the screen restores the fragment rather than adding a second one.
        assertEquals(1, rotated.get().supportFragmentManager.fragments.size)
        // The speech engine is a private field of the old fragment, so it is read by reflection.
        val oldTts = TranslatorFragment::class.java.getDeclaredField("tts").apply { isAccessible = true }.get(old)
        assertTrue(shadowOf(oldTts as TextToSpeech).isShutdown)
        rotated.get().findViewById<EditText>(R.id.english_txt).setText("hello")
        rotated.get().findViewById<View>(R.id.sq_translation).performClick()
        // The screen is destroyed while its translation is still pending. The test then waits for
        // the request to reach the server, gives the answer time to arrive and idles, so that the
        // late callback runs against a destroyed screen without throwing.
        rotated.pause().stop().destroy()
        waitUntil { server.requestCount == 3 }
        Thread.sleep(200)
        idle()
        server.shutdown()

        val picker = assertStarts(SelectLangaugeActivity::class.java) { screen.findViewById<View>(R.id.bangla_header_txt).performClick() }
        // Clicking the target header opens the picker with translate set to "to", so the choice is
        // written to the To fields.
        assertEquals("to", picker.getStringExtra("translate"))
        val languages = start(SelectLangaugeActivity::class.java, picker)
        val list = languages.findViewById<ListView>(R.id.language_list)
        // Row 2 of the language list is Hindi, and choosing it sets ToLang to "hi" and ToLangName
        // to "Hindi".
        list.performItemClick(null, 2, 2)
        assertEquals(listOf("hi", "Hindi"), listOf(SelectLangaugeActivity.ToLang, SelectLangaugeActivity.ToLangName))
        assertTrue(languages.isFinishing)
        // A newly built translator reads the static fields, so its target header now shows Hindi.
        Robolectric.buildActivity(Spn_TransActivity::class.java).setup().get().let {
            assertEquals("Hindi", it.findViewById<TextView>(R.id.bangla_header_txt).text.toString())
        }
    }
}
