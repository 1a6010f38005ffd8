/*
 * Runs a consent request as one suspending call. A request cached in InstancePool under the class
 * name is reused. If there is none, one is built by matching the single RewardRequestInfo argument
 * against each public constructor. A newly built request is tagged with its class when Convertible
 * and cached when it reports itself a singleton. The request is then enqueued on the shared
 * executor, with handlers that wrap callbacks holding the continuation.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.client.ConsentErrorHandler
import com.valvilio.gap.ads.mission_core.api.client.ConsentSuccessHandler
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.ProvideConsentRequest
import kotlin.coroutines.suspendCoroutine

suspend fun provideConsentCall(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String) = suspendCoroutine<Any> { callback ->
    val requestInfo = RewardRequestInfo(url, token, appCode, version, devicetype, adid, acceptLanguage, appname)
    val args = arrayOf<Any>(requestInfo)
    val successCallback = ConsentSuccessCallback(callback)
    val errorCallback = ConsentErrorCallback(callback)
    val constructors = ProvideConsentRequest::class.java.constructors
    val name = ProvideConsentRequest::class.java.name
    // A missing entry, or an entry of another type, yields null here and triggers construction.
    var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[name] as? ProvideConsentRequest
    if (call == null) {
        // No cached request: build one through the first public constructor whose parameters fit the arguments
        for (constructor in constructors) {
            val parameterTypes = constructor.parameterTypes
            if (parameterTypes.isEmpty() && args.isEmpty()) {
                call = ProvideConsentRequest::class.java.newInstance()
                break
            }
            // Since args holds one element, only one-parameter constructors are type-checked; a
            // no-argument constructor is skipped here.
            if (parameterTypes.size != args.size) continue
            var fits = true
            for (index in parameterTypes.indices) {
                val type = parameterTypes[index]
                // The first mismatching parameter ends the check, and the loop moves to the next
                // constructor.
                fits = TypeChecks.isSameType(args[index], type, type)
                if (!fits) break
            }
            if (!fits) continue
            call = ProvideConsentRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
            break
        }
        // When no constructor fits, this exception is thrown out of the suspendCoroutine block to
        // the caller.
        if (call == null) {
            throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        }
        if (call is Convertible) {
            call.klass(ProvideConsentRequest::class.java)
        }
        if (call.isSingleton()) {
            ApiCall.InstancePool.cache("", call)
        }
    }
    // The handlers wrap the consent callbacks, which resume the coroutine with ApiSuccess or
    // ApiFailed.
    call.requestSchedule(ApiExecutors.executor).enqueue(ConsentSuccessHandler(successCallback), ConsentErrorHandler(errorCallback), true)
}
