/*
 * Turns the callback-based present-UI request into one suspending call. The request comes from the
 * InstancePool cache when one is stored under its class name. Otherwise it is built reflectively
 * from the request info and action code, tagged with its class when it is Convertible, and handed
 * to the pool when it reports itself a singleton. It is then scheduled on the shared executor and
 * enqueued with forwarders that wrap callbacks holding the continuation.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.client.UnclaimErrorForwarder
import com.valvilio.gap.ads.mission_core.api.client.UnclaimSuccessForwarder
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.PresentUIRequest
import kotlin.coroutines.suspendCoroutine

suspend fun presentUiRequestCall(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String, actionCode: String) = suspendCoroutine<Any> { callback ->
    val requestInfo = RewardRequestInfo(url, token, appCode, version, devicetype, adid, acceptLanguage, appname)
    // The order matters, because each argument is checked against the parameter type at the same
    // index.
    val args = arrayOf<Any>(requestInfo, actionCode)
    val successCallback = RedeemSuccessCallback(callback)
    val errorCallback = RedeemErrorCallback(callback)
    val constructors = PresentUIRequest::class.java.constructors
    val name = PresentUIRequest::class.java.name
    // The safe cast gives null both when nothing is cached and when the cached entry has another
    // type, and either case leads to construction below.
    var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[name] as? PresentUIRequest
    if (call == null) {
        // No cached request: build one through the first public constructor whose parameters fit the arguments
        for (constructor in constructors) {
            val parameterTypes = constructor.parameterTypes
            if (parameterTypes.isEmpty() && args.isEmpty()) {
                call = PresentUIRequest::class.java.newInstance()
                break
            }
            // With two arguments, only two-parameter constructors reach the type check.
            if (parameterTypes.size != args.size) continue
            var fits = true
            for (index in parameterTypes.indices) {
                val type = parameterTypes[index]
                fits = TypeChecks.isSameType(args[index], type, type)
                if (!fits) break
            }
            if (!fits) continue
            call = PresentUIRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
            break
        }
        // The exception is thrown inside the suspendCoroutine block, so the caller receives it and
        // the coroutine is never resumed.
        if (call == null) {
            throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
        }
        if (call is Convertible) {
            call.klass(PresentUIRequest::class.java)
        }
        if (call.isSingleton()) {
            ApiCall.InstancePool.cache("", call)
        }
    }
    call.requestSchedule(ApiExecutors.executor).enqueue(UnclaimSuccessForwarder(successCallback), UnclaimErrorForwarder(errorCallback), true)
}
