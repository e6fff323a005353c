/*
 * Builds the Retrofit client for the ads server, whose base URL also serves as the prefix for ad
 * image paths.
 */
package com.app.marathidictionary.customads;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API service generator.
 */
public class ApiClient {

    // The ads server; the setting ads.baseUrl points a run at a server on this machine instead.
    public static String baseUrl = System.getProperty("ads.baseUrl", "http://203.0.113.10:3004/");

    /**
     * Each call assembles a new Retrofit instance with a Gson converter; Retrofit accepts the base
     * URL only if it ends in a slash.
     */
    public static AdsApi createApiService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE); //set log level

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(AdsApi.class);
    }
}
