/*
 * Builds the POST request for the ad endpoint. The caller assigns request, whose JSONObject
 * becomes the body, and the response is converted to BidResponse through the Gson-based converter
 * set at construction. Before running on a worker thread it briefly waits for the advertising id.
 * It then sends JSON headers with the current user agent and language, with a five-second timeout.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvilio.android.ads.core.api.RequestBody
import com.valvilio.android.ads.core.api.service.ConvertibleApiRequest
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.Request
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.common.gson.GsonConverterFactory
import com.valvilio.android.ads.runa.internal.application.AppConfig
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class AdRequest : ConvertibleApiRequest<JSONObject, BidResponse>() {

    /**
     * Must be assigned before body() is called, or the lateinit access throws.
     */
    lateinit var request: RequestBody<JSONObject>

    init {
        val gson: Gson = GsonBuilder().create()
        setConverter(GsonConverterFactory(gson))
    }

    override fun body(): JSONObject = request.get()

    /**
     * The base URL is read on every call, so a changed AppConfig.baseUrl applies to later
     * requests.
     */
    override fun getRequestUrl(): String = AppConfig.baseUrl + "/ad"

    override fun isSingleton() = false

    override fun onPreRunOnSubThread() {
        // Wait up to 10 x 50 ms for the advertising id to be updated
        var loopCount = 1
        // The loop polls at most 10 times, so the wait is capped at about 500 ms. If the id is
        // still not updated, the request goes ahead anyway.
        while (!Env.data.isAdidUpdated() && loopCount <= 10) {
            Thread.sleep(50)
            loopCount++
        }
        Env.data.adid.toString()
    }

    override fun setHeader() = Header.Builder()
        .add("Content-Type", "application/json; charset=utf-8")
        .add("Accept", "application/json;")
        .add("User-Agent", Env.data.userAgent)
        .add("Accept-Language", Env.data.language)
        .build()

    override fun setMethod() = Request.Method.POST

    override fun setQueryParameters(): HashMap<String, String>? = null

    override fun setTimeout() = Pair(5, TimeUnit.SECONDS)
}
