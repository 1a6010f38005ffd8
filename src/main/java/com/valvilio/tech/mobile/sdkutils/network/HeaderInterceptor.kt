package com.valvilio.tech.mobile.sdkutils.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The HeaderInterceptor is used to add custom headers to the request.
 */
internal class HeaderInterceptor(
    private val headers: Array<out Pair<String, String>>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        headers.forEach {
            // addHeader appends, so a name already present on the request ends up with two values.
            requestBuilder.addHeader(it.first, it.second)
        }
        return chain.proceed(requestBuilder.build())
    }
}
