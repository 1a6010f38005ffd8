package com.valvilio.android.ads.core.api

/**
 * The body of a request, built when the request is sent (e.g. a bid request's JSON).
 */
interface RequestBody<T> {
    fun get(): T
}
