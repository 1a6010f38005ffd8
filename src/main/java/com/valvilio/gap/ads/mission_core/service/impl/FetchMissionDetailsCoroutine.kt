/*
 * Suspends the caller while mission details for one action code are requested, and returns
 * ApiSuccess or ApiFailed depending on which callback fires. Request settings are packed into a
 * RewardRequestInfo and paired with actionCode. A MissionDetailsRequest comes from the instance
 * pool or from the first public constructor that accepts that pair. The request is then scheduled
 * on the shared executor. Reflection or matching failures escape as exceptions rather than
 * results.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiResult
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.MissionDetailsErrorCallback
import com.valvilio.gap.ads.mission_core.api.client.MissionDetailsSuccessCallback
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.MissionDetailsRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun fetchMissionDetails(
    url: String,
    token: String,
    appCode: String,
    version: String,
    devicetype: Int,
    adid: String,
    acceptLanguage: String,
    appname: String,
    actionCode: String
): ApiResult = suspendCoroutine { continuation ->
    val successCallback = MissionDetailsSuccessCallback { response ->
        continuation.resume(ApiSuccess(response))
    }

    // Like the success callback, this resumes the continuation exactly once per call, and resuming
    // it again would throw IllegalStateException.
    val errorCallback = MissionDetailsErrorCallback { response, exception ->
        continuation.resume(ApiFailed(response, exception))
    }

    val rewardRequestInfo = RewardRequestInfo(
        url,
        token,
        appCode,
        version,
        devicetype,
        adid,
        acceptLanguage,
        appname
    )

    // Two arguments mean only two-parameter constructors can match: RewardRequestInfo first, then
    // actionCode.
    val args = arrayOf<Any>(rewardRequestInfo, actionCode)
    // Reuse a cached request, or build one through the first constructor whose parameters accept the arguments
    val constructors = MissionDetailsRequest::class.java.constructors
    val name = MissionDetailsRequest::class.java.name
    // The lookup key is the fully qualified class name, and a hit skips constructor matching
    // entirely.
    var apiCall: MissionDetailsRequest? = ApiCall.InstancePool.apiCache[name] as? MissionDetailsRequest
    if (apiCall == null) {
        for (constructor in constructors) {
            val parameterTypes = constructor.parameterTypes
            if (parameterTypes.isEmpty() && args.isEmpty()) {
                apiCall = MissionDetailsRequest::class.java.newInstance()
                break
            }
            if (parameterTypes.size != args.size) {
                continue
            }
            var matches = true
            for (index in parameterTypes.indices) {
                val type = parameterTypes[index]
                // Both type slots get the same parameter class, and one false result rejects the
                // whole constructor.
                matches = TypeChecks.isSameType(args[index], type, type)
                if (!matches) {
                    break
                }
            }
            if (!matches) {
                continue
            }
            // getConstructor is given the exact parameter types just matched, and newInstance
            // wraps any exception from the constructor in InvocationTargetException.
            apiCall = MissionDetailsRequest::class.java
                .getConstructor(*parameterTypes)
                .newInstance(*args)
            break
        }
        if (apiCall == null) {
            // This escapes suspendCoroutine as a thrown exception, so callers see it instead of an
            // ApiFailed.
            throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        }
        if (apiCall is Convertible) {
            apiCall.klass(MissionDetailsRequest::class.java)
        }
        // A non-singleton request is used for this call only and never handed to the pool.
        if (apiCall.isSingleton()) {
            ApiCall.InstancePool.cache("", apiCall)
        }
    }
    apiCall.requestSchedule(ApiExecutors.executor)
        .enqueue(successCallback, errorCallback, true)
}
