/*
 * Fetches a redeem count and a paged redeem history for a reward code and status, suspending each
 * call until its request reports back. Both methods follow the same path: they bundle the
 * connection details into a RewardRequestInfo and the query into a params object, reuse a request
 * from ApiCall.InstancePool or build one by reflection, then enqueue it on ApiExecutors.executor.
 * The enqueue callbacks resume the coroutine with ApiSuccess or ApiFailed, so a failed request
 * comes back as a value rather than being thrown. The instance pool is state shared by both
 * methods.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.api.client.TypeChecks
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.redeem.RedeemCountRequest
import com.valvilio.gap.ads.mission_core.api.request.redeem.RedeemCountRequestParams
import com.valvilio.gap.ads.mission_core.api.request.redeem.RedeemHistoryRequest
import com.valvilio.gap.ads.mission_core.api.request.redeem.RedeemHistoryRequestParams
import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest
import com.valvilio.gap.ads.mission_core.service.RedeemService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * defaultDispatcher decides where request building and enqueueing run; passing a different
 * dispatcher moves that work off Dispatchers.IO.
 */
class RedeemServiceImpl(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) : RedeemService {

    override suspend fun getRedeemCount(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String,
        redeemRequest: RewardRedeemRequest,
        rewardCode: String,
        status: String
    ) = withContext(defaultDispatcher) {
        // Turns the callback-based enqueue into a suspending call: the coroutine stays suspended
        // until one callback resumes it, and withContext then hands the BaseApi back on the
        // caller's context.
        suspendCoroutine<BaseApi> { continuation ->
            val requestInfo = RewardRequestInfo(url, token, appCode, version, devicetype, adid, acceptLanguage, appname)
            // The array is matched position by position against constructor parameter types, so
            // reordering it stops any constructor from matching; only tenantId and appName are
            // taken from redeemRequest.
            val args = arrayOf<Any>(
                requestInfo,
                RedeemCountRequestParams(redeemRequest.tenantId, redeemRequest.appName, rewardCode, status))
            // Reuse a cached request, otherwise build one through the first constructor matching the arguments
            var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[RedeemCountRequest::class.java.name] as? RedeemCountRequest
            if (call == null) {
                // Class.constructors lists only public constructors, in no guaranteed order, so if
                // several accept these arguments, which one is used is not fixed.
                for (constructor in RedeemCountRequest::class.java.constructors) {
                    val ps = constructor.parameterTypes
                    if (ps.isEmpty() && args.isEmpty()) {
                        call = RedeemCountRequest::class.java.newInstance()
                        break
                    }
                    // Constructors with a different parameter count are skipped; here two
                    // parameters are needed.
                    if (ps.size != args.size) continue
                    var matched = true
                    for (index in ps.indices) {
                        // The first argument that TypeChecks.isSameType rejects rules out this
                        // constructor.
                        matched = TypeChecks.isSameType(args[index], ps[index], ps[index])
                        if (!matched) break
                    }
                    if (!matched) continue
                    // An exception thrown inside the constructor comes out of newInstance wrapped
                    // in InvocationTargetException.
                    call = RedeemCountRequest::class.java.getConstructor(*ps).newInstance(*args)
                    break
                }
                if (call == null) {
                    // Thrown inside the suspendCoroutine block before suspension, so it propagates
                    // straight out of getRedeemCount to the caller.
                    throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
                }
                if (call is Convertible) {
                    call.klass(RedeemCountRequest::class.java)
                }
                // Only requests reporting isSingleton go into the shared pool; any other request
                // is rebuilt on every call.
                if (call.isSingleton()) {
                    ApiCall.InstancePool.cache("", call)
                }
            }
            // The failure callback keeps both the response and the error in ApiFailed, so callers
            // inspect the result instead of catching.
            call!!.requestSchedule(ApiExecutors.executor)
                .enqueue({ response -> continuation.resume(ApiSuccess(response)) },
                    { response, error -> continuation.resume(ApiFailed(response, error)) },
                    true)
        }
    }

    /**
     * Same flow as getRedeemCount, with offset and limit added to the params for paging through
     * the history.
     */
    override suspend fun getRedeemHistory(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String,
        redeemRequest: RewardRedeemRequest,
        rewardCode: String,
        status: String,
        offset: Int,
        limit: Int
    ) = withContext(defaultDispatcher) {
        suspendCoroutine<BaseApi> { continuation ->
            val requestInfo = RewardRequestInfo(url, token, appCode, version, devicetype, adid, acceptLanguage, appname)
            // The arguments matched against constructors here are a RewardRequestInfo and a
            // RedeemHistoryRequestParams carrying offset and limit.
            val args = arrayOf<Any>(
                requestInfo,
                RedeemHistoryRequestParams(redeemRequest.tenantId, redeemRequest.appName, rewardCode, status, offset, limit))
            // Reuse a cached request, otherwise build one through the first constructor matching the arguments
            var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[RedeemHistoryRequest::class.java.name] as? RedeemHistoryRequest
            if (call == null) {
                for (constructor in RedeemHistoryRequest::class.java.constructors) {
                    val ps = constructor.parameterTypes
                    if (ps.isEmpty() && args.isEmpty()) {
                        call = RedeemHistoryRequest::class.java.newInstance()
                        break
                    }
                    if (ps.size != args.size) continue
                    var matched = true
                    for (index in ps.indices) {
                        matched = TypeChecks.isSameType(args[index], ps[index], ps[index])
                        if (!matched) break
                    }
                    if (!matched) continue
                    call = RedeemHistoryRequest::class.java.getConstructor(*ps).newInstance(*args)
                    break
                }
                if (call == null) {
                    throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
                }
                if (call is Convertible) {
                    call.klass(RedeemHistoryRequest::class.java)
                }
                if (call.isSingleton()) {
                    ApiCall.InstancePool.cache("", call)
                }
            }
            // Each callback resumes the continuation, so only one of them may run per call; a
            // second resume makes suspendCoroutine throw IllegalStateException.
            call!!.requestSchedule(ApiExecutors.executor)
                .enqueue({ response -> continuation.resume(ApiSuccess(response)) },
                    { response, error -> continuation.resume(ApiFailed(response, error)) },
                    true)
        }
    }

}
