/*
 * Root of the request classes: each instance gets a Gson-backed converter factory and a 30-second
 * default timeout, which BaseRewardRequest lowers to 10 seconds.
 */
package com.valvilio.gap.ads.mission_core.api.request.base

import com.google.gson.GsonBuilder
import com.valvilio.gap.ads.client.api.convert.Converter
import com.valvilio.gap.ads.client.api.service.ConvertibleApiRequest
import com.valvilio.gap.ads.mission_core.converter.GsonConverterFactory

import java.util.concurrent.TimeUnit

abstract class BaseRequest<T, N> : ConvertibleApiRequest<T, N>() {

    /**
     * Base init runs before any subclass initializer, so the factory is set first.
     */
    init {
        // Converter factory
        converterFactory = converterFactory()
    }

    // For configuring Converter
    private fun converterFactory(): Converter.Factory =
        // Gson
        GsonConverterFactory(GsonBuilder().create())

    //Default timeout
    override fun setTimeout(): Pair<Int, TimeUnit> =
        30 to TimeUnit.SECONDS
}
