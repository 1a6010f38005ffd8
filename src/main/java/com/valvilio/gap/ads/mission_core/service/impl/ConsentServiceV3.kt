/*
 * Implements ConsentService by running provideConsentCall with the given request fields on a
 * dispatcher, which is Dispatchers.IO unless another is passed in, so the caller suspends rather
 * than blocking its own thread.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.service.ConsentService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentServiceV3(private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO) :
    ConsentService {

    override suspend fun provideConsent(
        url: String, token: String, appCode: String, version: String,
        devicetype: Int, adid: String, acceptLanguage: String, appname: String
    ): BaseApi = withContext(defaultDispatcher) {
        // The cast throws ClassCastException if the call returns anything other than a BaseApi.
        provideConsentCall(
            url, token, appCode, version, devicetype, adid, acceptLanguage,
            appname
        ) as BaseApi
    }
}
