/*
 * Declares the two ad-server calls as Retrofit POSTs whose paths resolve against ApiClient's base
 * URL; each takes a prebuilt JSON body and returns the reply as an untyped Gson tree.
 */
package com.app.marathidictionary.customads;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit API interface for the ads server.
 */
public interface AdsApi {

    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    Call<JsonElement> getAdsSettings(@Body RequestBody requestData);

    @Headers("Content-Type: application/json")
    @POST("AP/incrementAppClick")
    Call<JsonElement> incrementAppClick(@Body RequestBody requestData);
}
