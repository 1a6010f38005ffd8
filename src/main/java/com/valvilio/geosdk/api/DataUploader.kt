package com.valvilio.geosdk.api

import com.valvilio.geosdk.data.EventJson
import com.valvilio.geosdk.data.IngestionResponseWrapper

/**
 * Uploads one batch of events to the ingest API.
 */
internal class DataUploader(
    private val apiClient: ApiClient,
    private val eventJson:EventJson
) {
    /** Sends the events to the ingest API, retrying server errors. */
    suspend fun upload(): IngestionResponseWrapper =
        apiClient.requestExecutor.executeRequest(apiClient.dataIngestionApi.uploadLog(eventJson), true) as IngestionResponseWrapper
}
