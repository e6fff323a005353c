/*
 * Gson maps JSON array q to QuoteItem entries and array a to AuthorItem entries.
 */
package com.app.marathidictionary.mrth_model

import com.google.gson.annotations.SerializedName

data class Qoutes(



    @SerializedName("q")
    val quotes:MutableList<QuoteItem>,
    @SerializedName("a")
    val authors:MutableList<AuthorItem>,

)
