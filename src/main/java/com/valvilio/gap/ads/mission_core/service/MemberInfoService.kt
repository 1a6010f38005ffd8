package com.valvilio.gap.ads.mission_core.service

import com.valvilio.gap.ads.mission_core.api.BaseApi

/** The reward API calls for member info; the SDK's implementation is service.impl.MemberInfoServiceV3. */
interface MemberInfoService {
    suspend fun memberInfo(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi

    suspend fun rakutenAuthMemberInfo(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi
}
