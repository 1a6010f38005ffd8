/*
 * Retrofit endpoint that GETs api/geofence/lastUpdatedAt, takes no parameters, and returns the
 * result wrapped in a Call.
 */
package com.valvilio.geosdk.api

import com.valvilio.geosdk.data.GeofenceLastUpdatedTimeResponseWrapper
import retrofit2.Call
import retrofit2.http.GET

interface GeofenceUpdateApi {

    @GET("api/geofence/lastUpdatedAt")
    fun getLastUpdatedTime(): Call<GeofenceLastUpdatedTimeResponseWrapper>
}
