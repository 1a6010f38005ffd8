/*
 * Suspends the caller until a mission event built only from the shared request settings is
 * submitted, then returns ApiSuccess or ApiFailed. The eight parameters form one
 * RewardRequestInfo, the sole constructor argument of MissionEventRequest. The request instance is
 * reused from ApiCall.InstancePool when present and otherwise built by reflection. Singletons are
 * then handed back to the pool. Enqueuing on ApiExecutors.executor hands control to the callbacks,
 * which finish the suspended call.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiResult
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.client.event.EventErrorHandler
import com.valvilio.gap.ads.mission_core.api.client.event.EventSuccessHandler
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.event.MissionEventRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Unlike the claim and details calls, no action code is sent, so every value here ends up inside
 * RewardRequestInfo.
 */
suspend fun submitMissionEvent(
    url: String,
    token: String,
    appCode: String,
    version: String,
    devicetype: Int,
    adid: String,
    acceptLanguage: String,
    appname: String
): ApiResult =
    suspendCoroutine { continuation ->
        val callback = EventSuccessHandler { data ->
            continuation.resume(ApiSuccess(data))
        }
        // Either this handler or the success handler resumes the coroutine, but not both, since a
        // second resume throws IllegalStateException.
        val errorHandler = EventErrorHandler { response, exception ->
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
        // A one-element array means only single-parameter constructors are candidates, and the
        // spread passes rewardRequestInfo as that one argument.
        val args = arrayOf(rewardRequestInfo)
        // Reuse a cached request, or build one through the first constructor whose parameters accept the arguments
        val constructors = MissionEventRequest::class.java.constructors
        val name = MissionEventRequest::class.java.name
        // A cached instance that is not a MissionEventRequest becomes null through the safe cast
        // and is treated as a miss.
        var apiCall: MissionEventRequest? = ApiCall.InstancePool.apiCache[name] as? MissionEventRequest
        if (apiCall == null) {
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    apiCall = MissionEventRequest::class.java.newInstance()
                    break
                }
                if (parameterTypes.size != args.size) {
                    continue
                }
                var matches = true
                for (index in parameterTypes.indices) {
                    val type = parameterTypes[index]
                    // The lone argument is tested against the constructor's only parameter type,
                    // so one check decides the match.
                    matches = TypeChecks.isSameType(args[index], type, type)
                    if (!matches) {
                        break
                    }
                }
                if (!matches) {
                    continue
                }
                apiCall = MissionEventRequest::class.java
                    .getConstructor(*parameterTypes)
                    .newInstance(*args)
                break
            }
            if (apiCall == null) {
                // Thrown inside the suspendCoroutine block, this reaches the caller of
                // submitMissionEvent directly and no callback runs.
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            // Convertible requests are told their concrete class before first use.
            if (apiCall is Convertible) {
                apiCall.klass(MissionEventRequest::class.java)
            }
            if (apiCall.isSingleton()) {
                ApiCall.InstancePool.cache("", apiCall)
            }
        }
        // The function stays suspended until one of the two handlers resumes it with the outcome
        // of the queued request.
        apiCall.requestSchedule(ApiExecutors.executor)
            .enqueue(callback, errorHandler, true)
    }
