/*
 * Finds the launcher activity through the package manager instead of naming a class, and waits
 * until the splash has started an activity whose class name contains HomeActivity. That activity
 * is then built from the captured intent, so it receives whatever extras the splash gave it. The
 * screen's text is printed by walking the view tree. The translator run uses whatever
 * ApiConfig.baseUrl holds by default.
 */
package com.app.marathidictionary

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.app.marathidictionary.mrth_act.Spn_TransActivity
import com.translate.dictionary.englishtomarathitranslator.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: the host's part of starting the app, run by tools/start.sh (not in the default test
 * run). It starts the launcher as the phone does, lets the splash run to its end, follows its intent
 * to the home screen and prints what that shows; then it translates one phrase on the translator.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    /**
     * Walks the tree depth first in child order. An invisible view hides its whole subtree, and
     * only TextViews with non-blank text, which includes buttons and edit fields, add a line.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun start() {
        val launcher = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(android.app.Activity::class.java), launcher).setup()
        var home: Intent? = null
        waitUntil {
            // Each pass drains the started-intent queue and keeps the last home intent found in
            // it. If none is found, the one from an earlier pass is kept, because draining empties
            // the queue.
            home = generateSequence { shadowOf(app()).nextStartedActivity }.lastOrNull { it.component?.className?.contains("HomeActivity") == true } ?: home
            home != null
        }
        Thread.sleep(1000)
        idle()
        // The activity class is loaded by name from the captured intent, and that same intent is
        // passed in.
        val screen = Robolectric.buildActivity(Class.forName(home!!.component!!.className).asSubclass(android.app.Activity::class.java), home).setup().get()
        val quote = screen.findViewById<TextView>(R.id.qoutes_txt)
        // The quote is filled in asynchronously and is treated as the sign that the home screen
        // has finished loading.
        waitUntil { quote.text.isNotEmpty() }
        println("== home screen ==")
        texts(screen.window.decorView).forEach { println(it) }

        val translator = Robolectric.buildActivity(Spn_TransActivity::class.java).setup().get()
        val output = translator.findViewById<EditText>(R.id.translated_txt)
        translator.findViewById<EditText>(R.id.english_txt).setText("good morning my friend")
        translator.findViewById<View>(R.id.sq_translation).performClick()
        waitUntil { output.text.isNotEmpty() }
        println("== translator ==\ngood morning my friend -> ${output.text}")
    }
}
