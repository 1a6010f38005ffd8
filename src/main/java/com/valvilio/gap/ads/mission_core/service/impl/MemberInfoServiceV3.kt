/*
 * Exposes member-info lookups as suspending calls that move work onto a dispatcher, Dispatchers.IO
 * unless another is passed in. Each method builds a call object from its eight arguments, invokes
 * it inside withContext and casts the result to BaseApi.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.service.MemberInfoService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberInfoServiceV3(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MemberInfoService {

    override suspend fun memberInfo(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // The cast throws ClassCastException if invoke() returns something that is not a
            // BaseApi.
            MemberInfoCall(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname
            ).invoke() as BaseApi
        }
    }

    override suspend fun rakutenAuthMemberInfo(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // Same argument order and cast as memberInfo, but through UserInfoCall.
            UserInfoCall(
                url, token, appCode, version, devicetype, adid, acceptLanguage, appname
            ).invoke() as BaseApi
        }
    }
}
