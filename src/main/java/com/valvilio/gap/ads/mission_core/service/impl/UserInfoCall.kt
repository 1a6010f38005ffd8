/*
 * Retrieves user information as a suspending call. invoke builds a RewardRequestInfo from the
 * constructor fields, takes a GetUserInfoRequest from ApiCall.InstancePool or creates one through
 * a reflectively matched constructor, and enqueues it on ApiExecutors.executor. The result, typed
 * as Any, is ApiSuccess on success or ApiFailed with the response and HTTP error on failure.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.client.ErrorCallbackForwarder
import com.valvilio.gap.ads.mission_core.api.client.MemberInfoSuccessCallback
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.GetUserInfoRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserInfoCall(
    private val url: String,
    private val token: String,
    private val appCode: String,
    private val version: String,
    private val devicetype: Int,
    private val adid: String,
    private val acceptLanguage: String,
    private val appname: String
) {

    suspend operator fun invoke() = suspendCoroutine<Any> { continuation ->
        val requestInfo = RewardRequestInfo(url, token, appCode, version, devicetype, adid, acceptLanguage, appname)
        // There is one argument, so only one-parameter constructors can match.
        val args = arrayOf<Any?>(requestInfo)
        val constructors = GetUserInfoRequest::class.java.constructors
        // Reuse a cached request, otherwise build one through a constructor matching the arguments
        val cached = ApiCall.InstancePool.apiCache[GetUserInfoRequest::class.java.name]
        // Reuse happens only when the pooled object is a GetUserInfoRequest. Anything else leads
        // to a new instance.
        var call: ApiCall<*>? = if (cached != null && cached is GetUserInfoRequest) cached else null
        if (call == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val ps = constructor.parameterTypes
                if (ps.isEmpty() && args.isEmpty()) {
                    created = GetUserInfoRequest::class.java.newInstance()
                    break
                }
                if (ps.size != args.size) continue
                var matches = true
                for (index in ps.indices) {
                    // Each position is checked by TypeChecks.isSameType. The first mismatch
                    // abandons this constructor and moves on to the next.
                    matches = TypeChecks.isSameType(args[index], ps[index], ps[index])
                    if (!matches) break
                }
                if (!matches) continue
                created = GetUserInfoRequest::class.java
                    .getConstructor(*ps)
                    .newInstance(*args)
                break
            }
            // A null result means no constructor matched. The check below then throws, and the
            // exception propagates to the caller of invoke.
            call = created as ApiCall<*>?
            if (call == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (call is Convertible) {
                call.klass(GetUserInfoRequest::class.java)
            }
            // Only singleton requests are put into the pool, so other requests are rebuilt on
            // every call.
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        // The request uses MemberInfoSuccessCallback for success and ErrorCallbackForwarder for
        // failure. Each of them resumes the same continuation once.
        call
            .requestSchedule(ApiExecutors.executor)
            .enqueue(
                onSuccess = MemberInfoSuccessCallback {
                    continuation.resume(ApiSuccess(it))
                },
                onError = ErrorCallbackForwarder { response, httpError ->
                    continuation.resume(ApiFailed(response, httpError))
                },
                isPostToUIThread = true
            )
    }

}
