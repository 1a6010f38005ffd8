/*
 * Retrofit endpoint that POSTs an EventJson body to upload_log and returns a Call that runs only
 * when executed or enqueued.
 */
package com.valvilio.geosdk.api

import com.valvilio.geosdk.data.EventJson
import com.valvilio.geosdk.data.IngestionResponseWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface DataIngestionApi {
    @POST("upload_log")
    fun uploadLog(@Body eventJson: EventJson): Call<IngestionResponseWrapper>
}
