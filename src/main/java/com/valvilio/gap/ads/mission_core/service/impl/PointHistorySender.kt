/*
 * Fetches the point history and suspends until the request's callback delivers the outcome. send
 * builds a RewardRequestInfo with an empty app code and reuses a PointHistoryRequest from
 * ApiCall.InstancePool if one is there. Otherwise it constructs one by reflection from a public
 * constructor that takes that info, then enqueues the request on ApiExecutors.executor. The
 * success and error handlers are inline lambdas that resume the continuation directly with
 * ApiSuccess or ApiFailed.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.api.client.PointHistoryErrorForwarder
import com.valvilio.gap.ads.mission_core.api.client.SuccessCallbackForwarder
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.PointHistoryRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PointHistorySender(
    private val url: String,
    private val token: String,
    private val version: String,
    private val devicetype: Int,
    private val adid: String,
    private val acceptLanguage: String,
    private val appname: String,
) {

    suspend fun send(): BaseApi = suspendCoroutine { continuation ->

        // Point history has no app code, so that slot stays empty.
        val info = RewardRequestInfo(
            url, token, "", version, devicetype, adid, acceptLanguage, appname
        )

        // Reuse a cached request instance, otherwise build one through a constructor matching the arguments
        val args = arrayOf<Any?>(info)
        val requestClass = PointHistoryRequest::class.java
        val constructors = requestClass.constructors
        // A cached entry of another type counts as absent, and a fresh request is built.
        var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[requestClass.name] as? PointHistoryRequest
        if (call == null) {
            var created: Any? = null
            // Each public constructor is tried in turn. One whose parameter count differs from the
            // single argument is skipped; for the rest, each parameter is checked with
            // TypeChecks.isSameType until one fails.
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    created = requestClass.newInstance()
                    break
                }
                if (parameterTypes.size != args.size) continue
                var matches = true
                for (index in parameterTypes.indices) {
                    val parameterType = parameterTypes[index]
                    matches = TypeChecks.isSameType(args[index], parameterType, parameterType)
                    if (!matches) break
                }
                if (!matches) continue
                created = requestClass.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            // A null here means no constructor matched, which leads to the
            // IllegalArgumentException below; a created object that is not an ApiCall would fail
            // this cast instead.
            call = created as ApiCall<*>?
            if (call == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            // Convertible requests are given the PointHistoryRequest class before they are used.
            if (created is Convertible) {
                created.klass(PointHistoryRequest::class.java)
            }
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }

        // Only one handler may fire, because the continuation accepts a single resume and a second
        // one throws IllegalStateException.
        call
            .requestSchedule(ApiExecutors.executor)
            .enqueue(
                SuccessCallbackForwarder { response ->
                    continuation.resume(ApiSuccess(response))
                },
                PointHistoryErrorForwarder { response, error ->
                    continuation.resume(ApiFailed(response, error))
                },
                true
            )
    }
}
