/*
 * Holds one record that Gson fills from the JSON keys st_id, st_names and st_fav.
 */
package com.app.marathidictionary.mrth_model

import com.google.gson.annotations.SerializedName

data class AuthorItem(
    @SerializedName("st_id")
    val id:String,
    @SerializedName("st_names")
    val stNames:String,
    @SerializedName("st_fav")
    val stFav:Int,
    )
