/*
 * Checks the database helper and two parsing methods directly, without going through screens:
 * prefix and sentence searches, random picks, favourite flags and inserts, the home screen's
 * meaning-markup reader and the translator fragment's answer parser. Each database test starts
 * from db(), which prepares the bundled dictionary. The last test starts the translator with a
 * base URL taken from a system property and checks how the screen ends when no translation comes
 * back.
 */
package com.app.marathidictionary

import android.view.View
import android.widget.EditText
import com.app.marathidictionary.mrth_act.Spn_TransActivity
import com.app.marathidictionary.mrth_act.spn_HomeActivity
import com.app.marathidictionary.mrth_fragment.TranslatorFragment
import com.app.marathidictionary.mrth_model.DataClass
import com.app.marathidictionary.mrth_services.ApiConfig
import com.google.android.material.snackbar.Snackbar
import com.translate.dictionary.englishtomarathitranslator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rules the jobs rest on: the dictionary's queries, the meaning's markup, the translate answer.
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun prefixSearchIgnoresCaseAndFindsOnlyWordsStartingWithIt() {
        val db = db()
        val found = db.searchWordsByPrefix("H").map { it.word!! }
        // Together with the empty-prefix case, this shows the search returns at most 20 rows. An
        // empty prefix matches every word and returns exactly 20.
        assertTrue(found.size in 3..20 && found.all { it.startsWith("h") })
        // Searching "H" and "h" gives the same words in the same order.
        assertEquals(found, db.searchWordsByPrefix("h").map { it.word })
        // A prefix with no match gives an empty list rather than null.
        assertTrue(db.searchWordsByPrefix("zq").isEmpty())
        assertEquals(20, db.searchWordsByPrefix("").size)
    }

    @Test
    fun unknownWordFallsBackToARandomOneAndRandomWordsAreTenDifferentOnes() {
        val db = db()
        val fallback = db.getWord("no such word")
        // The fallback is a real row, because looking it up again by its own word returns an equal
        // entry.
        assertEquals(fallback, db.getWord(fallback.word!!))
        assertEquals(10, db.getRandomWords().map { it.wordId }.toSet().size)
    }

    @Test
    fun sentenceSearchesMatchInsideTheTextAndOnlyTheDetailedOneReadsTheCategory() {
        val db = db()
        val short = db.searchSentences("WHO")
        val detailed = db.searchSentenceDetails("who")
        // The short search matches inside the text regardless of case, and it leaves category as
        // the empty string.
        assertTrue(short.size >= 2 && short.all { it.english!!.contains("who", true) && it.category == "" })
        // Both searches return the same sentences in the same order. Only the detailed search
        // fills in the category.
        assertEquals(short.map { it.english }, detailed.map { it.english })
        assertTrue(detailed.all { !it.category.isNullOrEmpty() })
        // Random sentences all come from the category spelled "Comman" in the data.
        assertTrue(db.getRandomSentences().all { it.category == "Comman" })
    }

    @Test
    fun favouritesAreSetAndClearedAndASavedTranslationIsInsertedAsOne() {
        val db = db()
        val id = db.getWord("tree").wordId!!
        // The favourite flag is a string, with "1" to set it and "0" to clear it.
        db.updateFavorite(id, "1")
        assertEquals(listOf("tree"), db.getFavorites().map { it.word })
        db.updateFavorite(id, "0")
        assertTrue(db.getFavorites().isEmpty())

        // The row keeps the id it was given, and because it is inserted as a favourite it appears
        // in getFavorites.
        db.insertWord(DataClass("1734567890123", "good night", "शुभ रात्री", "", "1", "good night"))
        val saved = db.getWord("good night")
        assertEquals(listOf("1734567890123", "शुभ रात्री"), listOf(saved.wordId, saved.explanation))
        assertEquals(listOf("good night"), db.getFavorites().map { it.word })
    }

    @Test
    fun meaningMarkupAndTranslateAnswerAreReadOrFallBack() {
        val home = spn_HomeActivity()
        // extractWord returns the text between the first [s] and the next [/].
        assertEquals("घर", home.extractWord("[s]घर[/]\u0002[s]निवास[/]"))
        // If the closing [/] is missing, a fixed sentence is returned instead.
        assertEquals("this Word Can't be Speaking", home.extractWord("[s]घर"))
        val fragment = TranslatorFragment()
        // The translation is the first string of the first inner array. Both "null" and an empty
        // array give the empty string.
        assertEquals("नमस्कार", fragment.parseTranslation("""[[["नमस्कार","hello"]],null,"en"]"""))
        assertEquals("", fragment.parseTranslation("null"))
        assertEquals("", fragment.parseTranslation("[]"))
    }

    @Test
    fun aFailedTranslationHidesTheProgressAndAsksToTryAgain() {
        ApiConfig.baseUrl = System.getProperty("ads.baseUrl")
        val screen = start(Spn_TransActivity::class.java)
        screen.findViewById<EditText>(R.id.english_txt).setText("hello")
        screen.findViewById<View>(R.id.sq_translation).performClick()
        val progress = screen.findViewById<View>(R.id.progressbar)
        // The progress bar shows while the request is pending, and the test then waits for it to
        // be hidden.
        assertNotEquals(View.GONE, progress.visibility)
        waitUntil { progress.visibility == View.GONE }
        assertEquals("", screen.findViewById<EditText>(R.id.translated_txt).text.toString())
        // The failure leaves the output empty and shows a snackbar.
        assertTrue(screen.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null)
    }
}
