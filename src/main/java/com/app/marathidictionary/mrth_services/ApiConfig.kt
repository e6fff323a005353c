/*
 * Builds a Retrofit TranslateApi from settings kept in the companion object; baseUrl must hold a
 * valid URL before createService is called, or Retrofit rejects it at build time.
 */
package com.app.marathidictionary.mrth_services

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiConfig {

    companion object {
        var token = ""
        var baseUrl = ""
        var language = ""

        /**
         * Each call builds a new OkHttp client and Retrofit instance and reads baseUrl at that
         * moment.
         */
        fun createService(): TranslateApi {
            val interceptor = HttpLoggingInterceptor()
            // Level NONE keeps the interceptor attached but logs nothing.
            interceptor.level = HttpLoggingInterceptor.Level.NONE

            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()


            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build()
            return retrofit.create(TranslateApi::class.java)
        }
    }
}
