/*
 * Holds the top-level helpers the Robolectric tests share: reaching the application and its
 * database helper, running the main looper, starting activities, catching started intents, and
 * reading what a screen copied, shared or spoke. Robolectric's paused looper runs posted work only
 * when it is told to, so steps that post work are followed by idle(), and background work is
 * awaited with waitUntil. All started intents go into one queue on the application's shadow.
 * assertStarts empties that queue before clicking, so the intent it returns belongs to the click.
 */
package com.app.marathidictionary

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Shared steps of the Robolectric tests: the app as the host made it, its database, the main looper.

fun app() = RuntimeEnvironment.getApplication() as MainApplicationClass

// The bundled dictionary, copied the way the splash copies it
fun db() = app().dbHelper.apply { prepareDatabase() }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

// Lets background work (AsyncTask, OkHttp) finish and its results reach the main thread
fun waitUntil(condition: () -> Boolean) {
    // The test fails after ten seconds. Until then the condition is polled every 20 ms, with an
    // idle between polls so that posted results run.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        idle()
    }
}

fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get().also { idle() }

fun nextStarted(): Intent = shadowOf(app()).nextStartedActivity.also { assertNotNull(it) }

fun assertStarts(type: Class<*>, click: () -> Unit): Intent {
    // Discards every intent already queued, so stale starts cannot satisfy the check.
    while (shadowOf(app()).nextStartedActivity != null) Unit
    click()
    idle()
    return nextStarted().also { assertEquals(type.name, it.component?.className) }
}

// The text that a share button handed to the chooser
fun sharedText(intent: Intent): String? =
    (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).getStringExtra(Intent.EXTRA_TEXT)

fun RecyclerView.itemTexts(viewId: Int): List<String> {
    // Rows are created only by layout, so the list is laid out at 1000 by 5000 pixels. Rows that
    // do not fit in that height are not returned.
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 5000)
    return (0 until childCount).map { getChildAt(it).findViewById<android.widget.TextView>(viewId).text.toString() }
}

// What a TextToSpeech kept in a private field last spoke
fun spoken(owner: Any, field: String): String? {
    val tts = owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner)
    return shadowOf(tts as android.speech.tts.TextToSpeech).lastSpokenText
}

fun clipboardText(): String =
    (app().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()
