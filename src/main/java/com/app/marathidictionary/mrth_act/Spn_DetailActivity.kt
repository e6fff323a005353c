/*
 * Hosts the detail view for one word: it reads the "selectedword" extra and places a
 * DetailFragment built from it into fragmentholder. The activity also owns a separate
 * text-to-speech engine, created in onCreate with itself as the init listener and set to US
 * English once ready. The engine is stopped and then shut down in onDestroy, so it is released
 * along with the screen.
 */
package com.app.marathidictionary.mrth_act

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.app.marathidictionary.mrth_fragment.DetailFragment
import com.translate.dictionary.englishtomarathitranslator.R
import java.util.Locale

class Spn_DetailActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    private var textToSpeech: TextToSpeech? = null
    override fun onBackPressed() {
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trans)
        textToSpeech = TextToSpeech(this, this)
        val selectedWord =  intent.getStringExtra("selectedword")
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentholder,
                DetailFragment.newInstance(selectedWord!!,"")
            )
            .commit()
    }

    override fun onDestroy() {
        // Shutdown TTS when activity is destroyed
        textToSpeech?.apply {
            stop()
            shutdown()
        }
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {

            // set US English as language for tts
            val result = textToSpeech!!.setLanguage(Locale.US)

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                // language is not supported

                Log.e("TTS", "The Language specified is not supported!")

            }

        } else {

            Log.e("TTS", "Initilization Failed!")

        }
    }
}
