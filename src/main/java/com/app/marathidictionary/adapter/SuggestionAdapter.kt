/*
 * Shows a row of suggestion strings, each in the item_horizontal_suggestion layout, and reports
 * taps back to the owner through the supplied clickListener. The list and callback are fixed at
 * construction, and each bind passes the string at that position, plus the callback, into the
 * holder.
 */
package com.app.marathidictionary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.translate.dictionary.englishtomarathitranslator.R
import java.util.Locale

class SuggestionAdapter(
    private val items: List<String>,
    private val context: Context,
    private val clickListener: (String,Int) -> Unit
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_suggestion, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.apply {
            val cate = items[position]
            bind(cate,context,position,clickListener)
        }
    }



    override fun getItemCount(): Int = items.size

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleText: TextView = itemView.findViewById(R.id.title_name)

        fun bind(name: String, context: Context, position: Int, clickListener: (String,Int) -> Unit
        ) {
            // Only the displayed text is uppercased, using the default locale; the listener
            // receives the original string, so "apple" shows as APPLE but is reported as apple,
            // together with the position from bind time.
            titleText.text=name.uppercase(Locale.getDefault())
            titleText.setOnClickListener { clickListener(name,position) }
        }
    }

}
