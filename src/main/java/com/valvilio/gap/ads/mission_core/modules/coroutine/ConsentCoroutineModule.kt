/*
 * Asks the server to record the user's consent and turns the outcome into a RewardApiResult. The
 * single suspend method first runs the SDK pre-check from ApiCallUseCase. It then calls
 * ConsentServiceV3 with the server URL and identifiers read from RewardSDKApiInfoModule and
 * LanguageSupportWrapper, and maps ApiSuccess or ApiFailed to Success or Failed. ApiCallUseCase
 * also sends the error events and response-body logs, and no retry is attempted here.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.ProvideConsentResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.impl.ConsentServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.PreCheckStatus

import java.net.HttpURLConnection

class ConsentCoroutineModule(
    private val consentService: ConsentServiceV3,
    private val apiCallUseCase: ApiCallUseCase
) {

    suspend fun provideConsent(): RewardApiResult<Any?> {
        val sdkStateCheck = apiCallUseCase.checkSdkState()

        // Only EMPTY_TOKEN stops the request here; every other PreCheckStatus value falls through
        // to the network call.
        if (sdkStateCheck == PreCheckStatus.EMPTY_TOKEN) {
            val apiError = apiCallUseCase.toApiError(
                sdkStateCheck,
                RakutenRewardAPI.PROVIDE_CONSENT
            )
            apiCallUseCase.sendEventWithExtras(
                "error-api-consent",
                mapOf("description" to "Empty token")
            )
            return Failed(apiError)
        }

        val result = consentService.provideConsent(
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            "7.6.2",
            RewardSDKApiInfoModule.getDeviceType(),
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.language,
            RewardSDKApiInfoModule.appName
        )
        return when (result) {
            is ApiSuccess -> {
                val provideConsentResponse = result.response.get<ProvideConsentResponse>()
                // A parsed body yields its success field, while a response whose body does not
                // parse to ProvideConsentResponse still counts as Success(true).
                return if (provideConsentResponse != null) {
                    val success = provideConsentResponse.success
                    Success(success)
                } else {
                    Success(true)
                }
            }
            is ApiFailed -> {
                val response = result.response
                val exception = result.error
                // With no HTTP response, for example when only an exception came back, the code
                // becomes -1, which never matches 400 and so ends as NETWORKERROR.
                val responseCode = response?.code ?: -1

                RewardSdkLog.w("Failed to provide consent. Network error: $responseCode, exception: ${exception?.message}")
                RewardDebugLog.error("ConsentModule", "Provide consent failed")
                apiCallUseCase.logResponseBody("ConsentModule", response?.body)
                apiCallUseCase.sendHttpErrorEvent("error-api-consent", result.response, exception, null)

                // Only HTTP 400 maps to INVALIDREQUEST; 401, 500 and any other code all map to
                // NETWORKERROR, with no token renewal or retry.
                if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    Failed(RakutenRewardAPIError.INVALIDREQUEST)
                } else {
                    Failed(RakutenRewardAPIError.NETWORKERROR)
                }
            }
        }
    }
}
