/*
 * Builds a POST request that carries one ErrorLog, converted by Gson, as its body to a fixed log
 * endpoint. The log must be passed in through set before the body is read, because body returns a
 * lateinit field that throws if it was never assigned. The request reports itself as a singleton.
 */
package com.valvilio.android.ads.runa.track.internal.infrastructure.api

import com.google.gson.GsonBuilder
import com.valvilio.android.ads.core.api.service.ConvertibleApiRequest
import com.valvilio.android.ads.core.http.Request
import com.valvilio.android.ads.runa.common.gson.GsonConverterFactory
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog

import java.io.InputStream

class SendError : ConvertibleApiRequest<ErrorLog, Int>() {

    private lateinit var mError: ErrorLog

    init {
        val gson = GsonBuilder().create()
        setConverter(GsonConverterFactory(gson))
    }

    /**
     * Any successful response maps to 0, and the response stream is never read.
     */
    override fun onSuccess(content: InputStream?): Int {
        return 0
    }

    override fun getRequestUrl(): String {
        return "https://log.adplatform.example"
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun viewSendData(body: String?) {

    }

    override fun isSingleton(): Boolean {
        return true
    }

    override fun body(): ErrorLog {
        return mError
    }

    /**
     * Returns this so that setting the log can be chained straight into sending.
     */
    fun set(error:ErrorLog): SendError {
        mError = error
        return this
    }
}
