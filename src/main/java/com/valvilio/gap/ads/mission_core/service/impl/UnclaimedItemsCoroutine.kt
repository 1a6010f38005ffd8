/*
 * Fetches unclaimed items and suspends until the request completes. An UnclaimRequest is reused
 * from ApiCall.InstancePool or built by reflection from a single RewardRequestInfo argument, then
 * scheduled on ApiExecutors.executor. The coroutine resumes through ConsentResumeSuccess or
 * ConsentResumeError, each wrapped in the matching Unclaim callback, and the value they resume
 * with is returned untyped.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.client.UnclaimErrorCallback
import com.valvilio.gap.ads.mission_core.api.client.UnclaimSuccessCallback
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.UnclaimRequest
import kotlin.coroutines.suspendCoroutine

internal suspend fun unclaimedItemsCoroutine(
    url: String,
    token: String,
    appCode: String,
    version: String,
    deviceType: Int,
    adid: String,
    acceptLanguage: String,
    appname: String
) = suspendCoroutine<Any> { continuation ->
    val args = arrayOf<Any>(
        RewardRequestInfo(
            url, token, appCode, version, deviceType, adid, acceptLanguage, appname
        )
    )
    // Reuse a cached request, otherwise build one through the constructor whose parameters fit the arguments
    val cached = ApiCall.InstancePool.apiCache[UnclaimRequest::class.java.name]
    var call: ApiCall<*>? = cached as? UnclaimRequest
    if (call == null) {
        for (constructor in UnclaimRequest::class.java.constructors) {
            val parameterTypes = constructor.parameterTypes
            if (parameterTypes.isEmpty() && args.isEmpty()) {
                call = UnclaimRequest::class.java.newInstance()
                break
            }
            // With one argument, only single-parameter constructors are checked; for example, a
            // two-parameter constructor is skipped here.
            if (parameterTypes.size != args.size) continue
            if (parameterTypes.indices.all { TypeChecks.isSameType(args[it], parameterTypes[it], parameterTypes[it]) }) {
                call = UnclaimRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
        }
        // Reached when no constructor matched; the exception propagates out of the suspending
        // call.
        if (call == null) {
            throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        }
        // Convertible requests receive UnclaimRequest's class before use or caching.
        if (call is Convertible) {
            call.klass(UnclaimRequest::class.java)
        }
        // Only requests reporting themselves as singletons are put into the pool; others are not
        // pooled by this function.
        if (call.isSingleton()) {
            ApiCall.InstancePool.cache("", call)
        }
    }
    call.requestSchedule(ApiExecutors.executor).enqueue(
        UnclaimSuccessCallback(ConsentResumeSuccess(continuation)),
        UnclaimErrorCallback(ConsentResumeError(continuation)),
        true
    )
}
