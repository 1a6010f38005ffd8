package com.valvilio.gap.ads.mission_core.service

import com.valvilio.gap.ads.mission_core.api.BaseApi

/** The reward API calls for consent; the SDK's implementation is service.impl.ConsentServiceV3. */
interface ConsentService {
    suspend fun provideConsent(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi
}
