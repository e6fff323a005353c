/*
 * Lists the language names from a string array and, on a tap, writes the matching code and name
 * into static fields for the side the intent asked for. Because the pair is static, the choice
 * stays readable after this screen finishes.
 */
package com.app.marathidictionary.mrth_act

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.translate.dictionary.englishtomarathitranslator.R

/**
 * Language picker of the translator. Started with "translate" = "from" or "to"; a tap stores that
 * side's code and name and closes the list.
 */
class SelectLangaugeActivity : AppCompatActivity() {

    /**
     * Process-wide state, so a new process starts again from English to Marathi.
     */
    companion object {
        // The app's own pair until the user picks another
        var FromLang: String? = "en"
        var ToLang: String? = "mr"
        var FromLangName: String? = "English"
        var ToLangName: String? = "Marathi"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_language)
        val names = resources.getStringArray(R.array.language_names)
        // Names and codes are read at the same position, so the two arrays must keep the same
        // order and length.
        val codes = resources.getStringArray(R.array.language_codes)
        val list = findViewById<ListView>(R.id.language_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
        list.setOnItemClickListener { _, _, position, _ ->
            if (intent.getStringExtra("translate") == "from") {
                FromLang = codes[position]
                FromLangName = names[position]
            } else {
                ToLang = codes[position]
                ToLangName = names[position]
            }
            finish()
        }
    }
}
