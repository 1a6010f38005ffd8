/*
 * Sends the lite mission list request and suspends until a callback resumes with the result. send
 * packs the constructor fields into a RewardRequestInfo and takes a MissionListLiteRequest from
 * ApiCall.InstancePool when one is cached there. Otherwise it builds one by reflection from the
 * first public constructor whose parameters fit that single argument. The request is then
 * scheduled on ApiExecutors.executor and enqueued with forwarders that wrap the success and error
 * resumers around the same continuation.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.api.client.MissionListErrorForwarder
import com.valvilio.gap.ads.mission_core.api.client.MissionListSuccessForwarder
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.MissionListLiteRequest
import kotlin.coroutines.suspendCoroutine

internal class MissionListLiteSender(
    private val url: String,
    private val token: String,
    private val appCode: String,
    private val version: String,
    private val devicetype: Int,
    private val adid: String,
    private val acceptLanguage: String,
    private val appname: String,
) {

    /**
     * suspendCoroutine allows only a single resume, so only one of the two forwarders may complete
     * this call; a second resume throws IllegalStateException.
     */
    suspend fun send(): BaseApi = suspendCoroutine { continuation ->

        val info = RewardRequestInfo(
            url, token, appCode, version, devicetype,
            adid, acceptLanguage, appname,
        )

        // Reuse a cached request instance, otherwise build one through a constructor matching the arguments
        val args = arrayOf<Any?>(info)
        val requestClass = MissionListLiteRequest::class.java
        val constructors = requestClass.constructors
        // The as? cast gives null both when nothing is cached under the class name and when the
        // cached object has another type, and in either case a new request is built.
        var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[requestClass.name] as? MissionListLiteRequest
        if (call == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    created = requestClass.newInstance()
                    break
                }
                // args holds one element, so only constructors with a single parameter get past
                // this check.
                if (parameterTypes.size != args.size) continue
                var matches = true
                for (index in parameterTypes.indices) {
                    val parameterType = parameterTypes[index]
                    matches = TypeChecks.isSameType(args[index], parameterType, parameterType)
                    if (!matches) break
                }
                if (!matches) continue
                // The first matching constructor wins, and getConstructors returns constructors in
                // no set order.
                created = requestClass.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            call = created as ApiCall<*>?
            if (call == null) {
                // Reached when no public constructor accepted the RewardRequestInfo.
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (created is Convertible) {
                created.klass(MissionListLiteRequest::class.java)
            }
            // Singleton requests are handed to the pool; any other request is built anew on each
            // send.
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }

        call
            .requestSchedule(ApiExecutors.executor)
            .enqueue(
                MissionListSuccessForwarder(
                    MissionListResumeSuccess(continuation)
                ),
                MissionListErrorForwarder(
                    MissionListResumeError(continuation)
                ),
                true
            )
    }
}
