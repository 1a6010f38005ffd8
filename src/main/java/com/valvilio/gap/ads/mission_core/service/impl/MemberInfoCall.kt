/*
 * Fetches member information as a suspending call. invoke wraps the connection fields in a
 * RewardRequestInfo and reuses a pooled MemberInfoRequest or builds one through a reflectively
 * matched constructor. It then schedules the request on ApiExecutors.executor. The coroutine
 * resumes with ApiSuccess carrying the success value, or with ApiFailed carrying the response and
 * HTTP error, so callers must check which of the two they received from the Any result.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.MemberInfoErrorCallback
import com.valvilio.gap.ads.mission_core.api.client.MemberInfoSuccessHandler
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.MemberInfoRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MemberInfoCall(
    private val url: String,
    private val token: String,
    private val appCode: String,
    private val version: String,
    private val devicetype: Int,
    private val adid: String,
    private val acceptLanguage: String,
    private val appname: String
) {

    suspend operator fun invoke() =
        suspendCoroutine<Any> { continuation ->
            val requestInfo = RewardRequestInfo(url, token, appCode, version, devicetype, adid, acceptLanguage, appname)
            // The request takes a single argument, so only a constructor whose one parameter
            // accepts a RewardRequestInfo can be chosen.
            val args = arrayOf<Any?>(requestInfo)
            val constructors = MemberInfoRequest::class.java.constructors
            // Reuse a cached request, otherwise build one through a constructor matching the arguments
            val cached = ApiCall.InstancePool.apiCache[MemberInfoRequest::class.java.name]
            // A pooled object is used only if it really is a MemberInfoRequest. Otherwise the code
            // falls through to construction.
            var call: ApiCall<*>? = if (cached != null && cached is MemberInfoRequest) cached else null
            if (call == null) {
                var created: Any? = null
                for (constructor in constructors) {
                    val ps = constructor.parameterTypes
                    if (ps.isEmpty() && args.isEmpty()) {
                        created = MemberInfoRequest::class.java.newInstance()
                        break
                    }
                    // Constructors with a parameter count other than one are skipped. For example,
                    // a constructor taking (RewardRequestInfo, String) fails this size test before
                    // any type check runs.
                    if (ps.size != args.size) continue
                    var matches = true
                    for (index in ps.indices) {
                        matches = TypeChecks.isSameType(args[index], ps[index], ps[index])
                        if (!matches) break
                    }
                    if (!matches) continue
                    created = MemberInfoRequest::class.java
                        .getConstructor(*ps)
                        .newInstance(*args)
                    break
                }
                // If no constructor matched, created stays null and the IllegalArgumentException
                // below is thrown out of invoke, before any request is scheduled.
                call = created as ApiCall<*>?
                if (call == null) {
                    throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
                }
                if (call is Convertible) {
                    call.klass(MemberInfoRequest::class.java)
                }
                // Only singleton requests are stored in the pool. Non-singleton requests are
                // created fresh each time.
                if (call.isSingleton()) {
                    ApiCall.InstancePool.cache("", call)
                }
            }
            call
                .requestSchedule(ApiExecutors.executor)
                .enqueue(
                    onSuccess = MemberInfoSuccessHandler { continuation.resume(ApiSuccess(it)) },
                    onError = MemberInfoErrorCallback { response, httpError ->
                        continuation.resume(ApiFailed(response, httpError))
                    },
                    isPostToUIThread = true
                )
        }
}
