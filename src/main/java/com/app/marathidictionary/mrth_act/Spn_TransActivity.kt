/*
 * Hosts the translator screen by inflating activity_trans and, on a fresh start only, adding a
 * TranslatorFragment built with two empty arguments into the fragmentholder container.
 */
package com.app.marathidictionary.mrth_act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.marathidictionary.mrth_fragment.TranslatorFragment
import com.translate.dictionary.englishtomarathitranslator.R

class Spn_TransActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide fragmentholder before the transaction below can add to it.
        setContentView(R.layout.activity_trans)
        // After a rotation the fragment manager restores the translator itself
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.fragmentholder,
                TranslatorFragment.newInstance("", "")
            )
            .commit()
    }
}
