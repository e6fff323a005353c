/*
 * Lists dictionary words as single-line rows and opens the detail screen for a tapped word. Each
 * row shows DataClass.word. Its click listener starts Spn_DetailActivity with the word under the
 * "selectedword" extra, the key that activity reads to build its DetailFragment.
 */
package com.app.marathidictionary.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.marathidictionary.mrth_act.Spn_DetailActivity
import com.app.marathidictionary.mrth_model.DataClass
import com.translate.dictionary.englishtomarathitranslator.R

class WordAdapter(val items: List<DataClass>, val context: Context
) : RecyclerView.Adapter<WordAdapter.WordViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_first_recycler, parent, false)
        return WordViewHolder(view)
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        holder.titleText.text = items[position].word

     holder.itemView.setOnClickListener {
         val intent = Intent(context, Spn_DetailActivity::class.java)
         // The !! throws NullPointerException when the row is tapped, not when it is bound, if the
         // item's word is null.
         intent.putExtra("selectedword",items[position].word!!)
         context.startActivity(intent)
     }
    }



    override fun getItemCount(): Int = items.size

    class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.item_home_first)
    }
}
