package com.valvilio.geosdk.api

import com.valvilio.geosdk.data.EventJson

/**
 * These parameters have no val, so they are not kept as properties.
 */
internal class DataUploader(
    apiClient: ApiClient,
    eventJson:EventJson
)
