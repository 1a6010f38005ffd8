/*
 * Builds the POST request that sends a JSON bid body to the ad endpoint under AppConfig.baseUrl.
 * It has a five-second timeout and sends JSON, user-agent and language headers. A Gson converter
 * is set at construction, and withRequest must supply the body before body() is read. Just before
 * it runs off the main thread, the request briefly waits for the advertising ID to be ready.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.api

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

class AdRequest2 : ConvertibleApiRequest<JSONObject, BidResponse>() {

    /**
     * Set only through withRequest, so reading body() before that throws
     * UninitializedPropertyAccessException; callers chain withRequest right after creating the
     * request.
     */
    private lateinit var mRequest: RequestBody<JSONObject>

    init {
        val gson = GsonBuilder().create()
        setConverter(GsonConverterFactory(gson))
    }

    override fun getRequestUrl(): String {
        return "${AppConfig.baseUrl}/ad"
    }

    override fun body(): JSONObject {
        return mRequest.get()
    }

    fun withRequest(request: RequestBody<JSONObject>): AdRequest2 {
        this.mRequest = request
        return this
    }

    override fun isSingleton(): Boolean {
        return false
    }

    override fun onPreRunOnSubThread() {
        // Wait up to 10 x 50 ms for the advertising ID to be updated.
        var retry = 1
        // The loop stops as soon as the ID is flagged as updated; if it never is, the loop ends
        // once retry reaches 11 and the request goes ahead anyway after about 500 ms.
        while (!Env.data.isAdidUpdated() && retry <= 10) {
            Thread.sleep(50)
            retry++
        }
        Env.data.adid.toString()
    }

    override fun setHeader(): Header {
        return Header.Builder()
            .add("Content-Type", "application/json; charset=utf-8")
            .add("Accept", "application/json;")
            .add("User-Agent", Env.data.userAgent)
            .add("Accept-Language", Env.data.language)
            .build()
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun setQueryParameters(): HashMap<String, String>? {
        return null
    }

    override fun setTimeout(): kotlin.Pair<Int, TimeUnit> {
        return 5 to TimeUnit.SECONDS
    }

}
