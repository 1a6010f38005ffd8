/*
 * Sends a batch of tracking events as a suspending call. invoke packs the connection fields into a
 * RewardRequestInfo and gets an EventTrackingRequest, either from ApiCall.InstancePool or by
 * choosing a constructor through reflection. It then enqueues the request on
 * ApiExecutors.executor. The coroutine stays suspended until one of the two wrapped callbacks
 * resumes the continuation, so invoke returns whatever those callbacks pass, typed only as Any.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.client.tracking.SendEventsErrorCallback
import com.valvilio.gap.ads.mission_core.api.client.tracking.SendEventsSuccessCallback
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.tracking.EventTrackingRequest
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import kotlin.coroutines.suspendCoroutine

class EventTrackingCall(
    private val url: String,
    private val token: String,
    private val appCode: String,
    private val version: String,
    private val devicetype: Int,
    private val adid: String,
    private val acceptLanguage: String,
    private val appname: String,
    private val events: Events
) {

    suspend operator fun invoke() = suspendCoroutine<Any> { continuation ->
        val requestInfo = RewardRequestInfo(url, token, appCode, version, devicetype, adid, acceptLanguage, appname)
        // The order of the arguments must match the parameter order of the chosen constructor,
        // because matching is done position by position.
        val args = arrayOf<Any?>(requestInfo, events)
        val constructors = EventTrackingRequest::class.java.constructors
        // Reuse a cached request, otherwise build one through a constructor matching the arguments
        val cached = ApiCall.InstancePool.apiCache[EventTrackingRequest::class.java.name]
        // A cached entry of any other class is ignored, and a new request is built instead.
        var call: ApiCall<*>? = if (cached != null && cached is EventTrackingRequest) cached else null
        if (call == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val ps = constructor.parameterTypes
                if (ps.isEmpty() && args.isEmpty()) {
                    created = EventTrackingRequest::class.java.newInstance()
                    break
                }
                // With two arguments, only two-parameter constructors are tried. The first one
                // whose parameters both pass TypeChecks.isSameType is used, and no later
                // constructor is examined.
                if (ps.size != args.size) continue
                var matches = true
                for (index in ps.indices) {
                    matches = TypeChecks.isSameType(args[index], ps[index], ps[index])
                    if (!matches) break
                }
                if (!matches) continue
                created = EventTrackingRequest::class.java
                    .getConstructor(*ps)
                    .newInstance(*args)
                break
            }
            // This is a nullable cast. If no constructor matched, created is still null and the
            // check below throws, so the exception leaves invoke before anything is enqueued. A
            // non-null object that is not an ApiCall would raise ClassCastException here.
            call = created as ApiCall<*>?
            if (call == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (call is Convertible) {
                call.klass(EventTrackingRequest::class.java)
            }
            // Only singleton requests go into the pool. Any other request is built again on every
            // invoke.
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        // Both callback wrappers receive the same continuation, so the suspended coroutine resumes
        // on whichever of them fires. isPostToUIThread asks for that delivery to go through the UI
        // thread.
        call
            .requestSchedule(ApiExecutors.executor)
            .enqueue(
                onSuccess = SendEventsSuccessCallback(ResponseSuccessCallback(continuation)),
                onError = SendEventsErrorCallback(ResponseErrorCallback(continuation)),
                isPostToUIThread = true
            )

    }

}
