/*
 * Lists example sentences, one row per SentenseClass item, showing its english text and its
 * translate text in the item_example_detail_textview layout. The adapter reads the given ArrayList
 * directly, so changes its owner makes to that list appear only after the usual notify calls.
 * onBindViewHolder fills both TextViews itself, then hands the item, context and position to the
 * holder's bind.
 */
package com.app.marathidictionary.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.marathidictionary.mrth_model.SentenseClass
import com.translate.dictionary.englishtomarathitranslator.R

class ExampleAdapter(private val items: ArrayList<SentenseClass>, private val context: Context
) : RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_example_detail_textview, parent, false)
        return ExampleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        holder.englishText.text = items[position].english
        holder.translateText.text = items[position].translate
        Log.e("pos","=>"+items[position])
    holder.apply {
        val cate = items[position]
        bind(cate, context, position)
        }
    }



    override fun getItemCount(): Int = items.size

    /**
     * Looks up both TextViews once, when the row view is created, so binding a recycled row only
     * sets text.
     */
    class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val englishText: TextView = itemView.findViewById(R.id.item_english_exm)
        val translateText: TextView = itemView.findViewById(R.id.item_translate_exm)
        fun bind(
            cate: SentenseClass,
            context: Context,
            position: Int
        ) {

        }
    }

}
