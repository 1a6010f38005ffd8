/*
 * Sends a log-action request and suspends until its result arrives. A LogActionRequest is taken
 * from ApiCall.InstancePool if one is cached there, otherwise built by reflection from a
 * RewardRequestInfo and the action code. The request is scheduled on ApiExecutors.executor and
 * enqueued with success and error handlers. These wrap ResponseHandler and ErrorCallback, which
 * resume the coroutine with an ApiSuccess or an ApiFailed, and the value is returned untyped.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.client.LogActionErrorHandler
import com.valvilio.gap.ads.mission_core.api.client.LogActionSuccessHandler
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.LogActionRequest
import kotlin.coroutines.suspendCoroutine

internal suspend fun logActionCoroutine(
    url: String,
    token: String,
    appCode: String,
    version: String,
    deviceType: Int,
    adid: String,
    appname: String,
    actionCode: String
) = suspendCoroutine<Any> { continuation ->
    val args = arrayOf<Any>(
        RewardRequestInfo(
            url = url,
            token = token,
            appCode = appCode,
            version = version,
            devicetype = deviceType,
            adid = adid,
            appname = appname
        ),
        actionCode
    )
    // Reuse a cached request, otherwise build one through the constructor whose parameters fit the arguments
    val cached = ApiCall.InstancePool.apiCache[LogActionRequest::class.java.name]
    // A cached entry of another type casts to null here and causes a fresh request to be built.
    var call: ApiCall<*>? = cached as? LogActionRequest
    if (call == null) {
        for (constructor in LogActionRequest::class.java.constructors) {
            val parameterTypes = constructor.parameterTypes
            if (parameterTypes.isEmpty() && args.isEmpty()) {
                call = LogActionRequest::class.java.newInstance()
                break
            }
            if (parameterTypes.size != args.size) continue
            // A constructor is chosen only if every argument passes TypeChecks.isSameType against
            // the parameter at the same position; the first such constructor wins.
            if (parameterTypes.indices.all { TypeChecks.isSameType(args[it], parameterTypes[it], parameterTypes[it]) }) {
                call = LogActionRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
        }
        if (call == null) {
            // Thrown inside the suspendCoroutine block, this propagates to the caller instead of
            // resuming the continuation.
            throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        }
        if (call is Convertible) {
            call.klass(LogActionRequest::class.java)
        }
        if (call.isSingleton()) {
            ApiCall.InstancePool.cache("", call)
        }
    }
    call.requestSchedule(ApiExecutors.executor)
        .enqueue(
            LogActionSuccessHandler(ResponseHandler(continuation)),
            LogActionErrorHandler(ErrorCallback(continuation)),
            true
        )
}
