@file:JvmName("OkHttpUtils")

package com.valvilio.tech.mobile.sdkutils.network

import okhttp3.OkHttpClient

/**
 * As a network interceptor it runs on every network attempt, redirects included.
 */
fun OkHttpClient.Builder.addHeaderInterceptor(vararg headers: Pair<String, String>): OkHttpClient.Builder =
    this.addNetworkInterceptor(HeaderInterceptor(headers))
