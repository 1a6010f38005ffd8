/*
 * Sends a present-UI report for one ad unit and records the outcome. presentUi reads the server
 * URL, token, app code, device type, ad id, language and app name from shared singletons. It
 * passes them with the unit id to reportService.presentUI and branches on the result. A failure is
 * logged and forwarded to apiCallUseCase as an HTTP error event, while a success is only logged
 * with its response.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.impl.ReportServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase

class PresentUiReporter(
    private val reportService: ReportServiceV3,
    private val apiCallUseCase: ApiCallUseCase
) {
    suspend fun presentUi(unitId: String) {
        // These values are read on each call, so they reflect whatever the shared modules hold at
        // that moment.
        val baseApiUrl = RakutenRewardConst.serverurl()
        val apiToken = RewardSDKApiInfoModule.token
        val appCode = RewardSDKApiInfoModule.appCode
        val deviceType = RewardSDKApiInfoModule.getDeviceType()
        val adid = RewardSDKApiInfoModule.adid
        val language = LanguageSupportWrapper.language
        val appName = RewardSDKApiInfoModule.appName
        
        val result = reportService.presentUI(
            baseApiUrl,
            apiToken,
            appCode,
            unitId,
            "7.6.2",
            deviceType,
            adid,
            language,
            appName
        )

        // Only ApiFailed and ApiSuccess are handled, so any other result type does nothing.
        when (result) {
            is ApiFailed -> {
                RewardSdkLog.d("Failed Present UI Request")
                val appError = result.error
                RewardDebugLog.warn("ReportModule", "API error")
                // The event carries the failed response and its error, with null as the last
                // argument.
                apiCallUseCase.sendHttpErrorEvent(
                    "error-api-present-ui",
                    result.response,
                    appError,
                    null
                )
            }

            is ApiSuccess -> {
                RewardSdkLog.d("Present UI request completed")
                RewardDebugLog.debug("ReportModule", "Response: ${result.response.get<Any>()}")
            }
        }
    }
}
