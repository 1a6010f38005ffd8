/*
 * Retrofit endpoint that posts a GeofenceFetchRequest body to api/geofence/fetch and returns a
 * Call for GeofenceFetchResponse.
 */
package com.valvilio.geosdk.api

import com.valvilio.geosdk.data.GeofenceFetchRequest
import com.valvilio.geosdk.data.GeofenceFetchResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GeofenceFetchApi {
    @POST("api/geofence/fetch")
    fun fetchGeofence(@Body geofenceModel: GeofenceFetchRequest):
        Call<GeofenceFetchResponse>
}
