package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.api.client.MissionListErrorCallback
import com.valvilio.gap.ads.mission_core.api.client.MissionListSuccessCallback
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.MissionListRequest
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches the mission list, like unclaimedItemsCoroutine does the unclaimed items: suspends until
 * the MissionListRequest resumes it with ApiSuccess or ApiFailed.
 */
internal suspend fun missionsCoroutine(
    url: String,
    token: String,
    appCode: String,
    version: String,
    deviceType: Int,
    adid: String,
    acceptLanguage: String,
    appname: String
) = suspendCoroutine<BaseApi> { continuation ->
    val args = arrayOf<Any>(
        RewardRequestInfo(url, token, appCode, version, deviceType, adid, acceptLanguage, appname)
    )
    // Reuse a cached request, otherwise build one through the constructor whose parameters fit the arguments
    var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[MissionListRequest::class.java.name] as? MissionListRequest
    if (call == null) {
        for (constructor in MissionListRequest::class.java.constructors) {
            val parameterTypes = constructor.parameterTypes
            if (parameterTypes.size != args.size) continue
            if (parameterTypes.indices.all { TypeChecks.isSameType(args[it], parameterTypes[it], parameterTypes[it]) }) {
                call = MissionListRequest::class.java.getConstructor(*parameterTypes).newInstance(*args) as ApiCall<*>
                break
            }
        }
        if (call == null) {
            throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        }
        if (call is Convertible) {
            call.klass(MissionListRequest::class.java)
        }
        if (call.isSingleton()) {
            ApiCall.InstancePool.cache("", call)
        }
    }
    call.requestSchedule(ApiExecutors.executor).enqueue(
        MissionListSuccessCallback(SuccessResponseContinuation(continuation)),
        MissionListErrorCallback(ErrorResponseContinuation(continuation)),
        true
    )
}
