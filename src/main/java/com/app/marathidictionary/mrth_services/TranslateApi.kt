/*
 * Declares a GET translate call that appends sl, tl and q as query parameters and returns the
 * response as untyped JSON.
 */
package com.app.marathidictionary.mrth_services

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TranslateApi {

    @GET("translate_a/single?client=gtx&dt=t")
    fun translate(@Query("sl") sourceLanguage: String, @Query("tl")targetLanguage:String, @Query("q")query:String): Call<JsonElement>
}
