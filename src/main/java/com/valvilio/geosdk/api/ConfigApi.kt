/*
 * Retrofit service that fetches the SDK configuration with a GET on a path relative to the
 * client's base URL.
 */
package com.valvilio.geosdk.api

import com.valvilio.geosdk.data.ConfigResponse
import retrofit2.Call
import retrofit2.http.GET

interface ConfigApi {
    @GET("api/public/config")
    fun getConfig(): Call<ConfigResponse>
}
