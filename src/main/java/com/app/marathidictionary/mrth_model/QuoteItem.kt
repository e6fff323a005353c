package com.app.marathidictionary.mrth_model

import com.google.gson.annotations.SerializedName

/**
 * The favourite key here is "fav", unlike AuthorItem's "st_fav".
 */
data class QuoteItem(
    @SerializedName("st_id")
    val stId:String,
    @SerializedName("st_quotes")
    val stQuotes:String,
    @SerializedName("fav")
    val fav:Int
)
