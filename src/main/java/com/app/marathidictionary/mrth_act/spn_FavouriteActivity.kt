/*
 * Hosts the favourites screen by inflating activity_ban_favorite and putting a FavouriteFragment
 * built with empty arguments into frameholder with an open transition.
 */
package com.app.marathidictionary.mrth_act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.app.marathidictionary.mrth_fragment.FavouriteFragment
import com.translate.dictionary.englishtomarathitranslator.R

class spn_FavouriteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ban_favorite)
        // This runs on every onCreate, so after a rotation replace removes the restored fragment
        // from frameholder and puts a fresh one there, rather than stacking a second.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frameholder,
                FavouriteFragment.newInstance("", "")
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }
}
