/*
 * Suspends the caller until a reward claim for one action code and achievement date finishes, then
 * returns ApiSuccess or ApiFailed. The connection and device details are bundled into a
 * RewardRequestInfo. A ClaimRequest is taken from ApiCall.InstancePool or built by reflection. It
 * is then queued on ApiExecutors.executor with two callbacks that resume the coroutine. A failure
 * to find or build a matching constructor throws from the call instead of producing ApiFailed.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiResult
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.ClaimErrorHandler
import com.valvilio.gap.ads.mission_core.api.client.ClaimSuccessHandler
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.ClaimRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The first eight parameters go unchanged into RewardRequestInfo, while actionCode and
 * achievedDate become the second and third constructor arguments.
 */
suspend fun claimReward(
    url: String,
    token: String,
    appCode: String,
    version: String,
    devicetype: Int,
    adid: String,
    acceptLanguage: String,
    appname: String,
    actionCode: String,
    achievedDate: String
): ApiResult =
    suspendCoroutine { continuation ->
        val successCallback = ClaimSuccessHandler { response ->
            continuation.resume(ApiSuccess(response))
        }

        // Only one callback may resume the continuation, since a second resume on the same
        // continuation throws IllegalStateException.
        val errorCallback = ClaimErrorHandler { response, exception ->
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

        // The order must match the sought constructor's parameter order, because matching compares
        // argument and parameter at the same position.
        val args = arrayOf<Any>(rewardRequestInfo, actionCode, achievedDate)
        // Reuse a cached request, or build one through the first constructor whose parameters accept the arguments
        val constructors = ClaimRequest::class.java.constructors
        val name = ClaimRequest::class.java.name
        var apiCall: ClaimRequest? = ApiCall.InstancePool.apiCache[name] as? ClaimRequest
        if (apiCall == null) {
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    apiCall = ClaimRequest::class.java.newInstance()
                    break
                }
                // With three arguments, a constructor of any other arity, such as a two-parameter
                // one, is skipped here.
                if (parameterTypes.size != args.size) {
                    continue
                }
                var matches = true
                for (index in parameterTypes.indices) {
                    val type = parameterTypes[index]
                    // The first argument that TypeChecks.isSameType rejects ends the inner loop,
                    // so the outer loop moves on to the next constructor.
                    matches = TypeChecks.isSameType(args[index], type, type)
                    if (!matches) {
                        break
                    }
                }
                if (!matches) {
                    continue
                }
                apiCall = ClaimRequest::class.java
                    .getConstructor(*parameterTypes)
                    .newInstance(*args)
                break
            }
            if (apiCall == null) {
                // This is thrown inside the suspendCoroutine block, so it reaches the caller of
                // claimReward as an exception, not as an ApiFailed result.
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (apiCall is Convertible) {
                apiCall.klass(ClaimRequest::class.java)
            }
            if (apiCall.isSingleton()) {
                ApiCall.InstancePool.cache("", apiCall)
            }
        }
        // The value returned to the caller is whatever the success or error callback passes to
        // resume once the queued request completes.
        apiCall.requestSchedule(ApiExecutors.executor)
            .enqueue(successCallback, errorCallback, true)
    }
