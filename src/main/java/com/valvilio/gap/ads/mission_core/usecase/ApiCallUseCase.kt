/*
 * Holds the shared steps around SDK API calls: a pre-check of token, consent and SDK availability,
 * and conversion of a failed pre-check into an API error. It also records the last failed call in
 * RewardSDKModule, reports error events, and retries after token renewal. checkSdkState produces
 * the status that toApiError converts, and empty-token or inactive-SDK results also store the call
 * as lastFailed. retryWithTokenRenewal maps HTTP codes to errors; for a 401 with RAKUTEN_AUTH
 * tokens, it renews the token and re-invokes the call with an incremented attempt count.
 */
package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.RakutenRewardAPILastCalled
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKRenewalModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import kotlin.text.Charsets

/**
 * Use case for API call request, will check for SDK state and validity of token, report errors
 * and retry calls after token renewal.
 */
object ApiCallUseCase {


        /**
         * Convert a pre-check status to an API error.
         */
        internal fun toApiError(
            error: PreCheckStatus,
            apiMethod: RakutenRewardAPI
        ): RakutenRewardAPIError {
            // No extras are recorded when the failure is stored.
            val extras = mutableMapOf<String, Any>()
            return toApiErrorWithExtras(error, apiMethod, extras)
        }

        /**
         * Convert a pre-check status to an API error, remembering the failed call with extras.
         */
        internal fun toApiErrorWithExtras(
            error: PreCheckStatus,
            apiMethod: RakutenRewardAPI,
            extras: Map<String, Any>
        ): RakutenRewardAPIError {
            // Only EMPTY_TOKEN and INACTIVE_SDK store the call as lastFailed. USER_NOT_CONSENT
            // maps straight to its error without recording, and any other status, VALID included,
            // becomes UNKNOWN.
            return when (error) {
                PreCheckStatus.USER_NOT_CONSENT -> RakutenRewardAPIError.USER_NOT_CONSENT
                PreCheckStatus.EMPTY_TOKEN -> {
                    RewardSdkLog.d(
                        "Token is not set correctly"
                    )
                    rememberFailureWithExtras(apiMethod, extras)
                    RakutenRewardAPIError.TOKENEMPTY
                }

                PreCheckStatus.INACTIVE_SDK -> {
                    RewardSdkLog.d(
                        "Reward SDK is not active"
                    )
                    rememberFailureWithExtras(apiMethod, extras)
                    RakutenRewardAPIError.SDKNOTACTIVE
                }

                else -> RakutenRewardAPIError.UNKNOWN
            }
        }


        /**
         * Check for SDK state.
         */
        internal fun checkSdkState(): PreCheckStatus {
            // An empty token string counts as not set.
            val token = RewardSDKApiInfoModule.token
            // Checks run in this order, so an empty token is reported even when the user has not
            // consented or the SDK is unavailable.
            return if (token.isEmpty()) {
                PreCheckStatus.EMPTY_TOKEN
            } else if (RewardSDKModule.status == RakutenRewardSDKStatus.USER_NOT_CONSENT) {
                PreCheckStatus.USER_NOT_CONSENT
            } else if (!RewardSDKModule.isAPIAvailable()) {
                PreCheckStatus.INACTIVE_SDK
            } else {
                PreCheckStatus.VALID
            }
        }

        /**
         * Remember failed state.
         */
        internal fun rememberFailure(apiMethod: RakutenRewardAPI) {
            rememberFailureWithExtras(apiMethod, mutableMapOf())
        }

        /**
         * Remember failed state in details
         */
        internal fun rememberFailureWithExtras(
            apiMethod: RakutenRewardAPI,
            extras: Map<String, Any>
        ) {
            // Overwrites any earlier entry, so only the most recent failed call is kept.
            RewardSDKModule.lastFailed = RakutenRewardAPILastCalled(apiMethod, extras)
        }


        /**
         * Send error event.
         */
        internal fun sendHttpErrorEvent(
            eventName: String,
            response: Response<*>?,
            error: Error?,
            extras: Map<String, String>?
        ) {
            // Nothing is sent when response is null, even if an error is given.
            response?.let { response ->
                val responseBody = try {
                    // A null body decodes as an empty string, and a decoding exception also yields
                    // empty.
                    String(
                        response.body ?: byteArrayOf(),
                        Charsets.UTF_8
                    )
                } catch (ex: java.lang.Exception) {
                    ""
                }
                // Example: an empty body with an error gives its toString, " - " and its detail;
                // with no error the body extra is empty.
                val errorBody = if (responseBody.isEmpty()) {
                    // If error body is not available, use error message.
                    error?.let { err ->
                        err.toString() + " - " + err.detail
                    } ?: ""
                } else {
                    responseBody
                }
                val item = EventItem.createItem(eventName).apply {
                    addExtra("errorCode", response.code.toString())
                    addExtra("body", errorBody)
                }
                // Caller extras are added after errorCode and body.
                extras?.forEach {
                    item.addExtra(it.key, it.value)
                }
                SdkModuleApi.sendEvent(item)
            }
        }

        /**
         * Send events with extras payload.
         */
        internal fun sendEventWithExtras(eventName: String, extras: Map<String, String>) {
            val item = EventItem.createItem(eventName).apply {
                extras.forEach {
                    addExtra(it.key, it.value)
                }
            }
            SdkModuleApi.sendEvent(item)
        }

        /**
         * Convert Response body to String and log
         */
        internal fun logResponseBody(tag: String, bs: ByteArray?) {
            // Failures while decoding or logging are swallowed, so this call never throws to its
            // caller.
            try {
                bs?.let {
                    RewardDebugLog.error(tag, String(it, Charsets.UTF_8))
                }
            } catch (ex: Exception) {
                // do nothing if the case cannot get body properly
            }
        }


    /**
     * Retry the API call after renewing the token when it has expired.
     */
    internal suspend fun <T> retryWithTokenRenewal(
        errorCode: Int?,
        recursiveTime: Int,
        repeatApiFunc: suspend (Int) -> RewardApiResult<T>
    ): RewardApiResult<T> {
        val tag = "ApiCallUseCase"

        // A missing code cannot be classified, so it fails as UNKNOWN without retrying.
        if (errorCode == null) {
            RewardDebugLog.error(tag, "Empty error code")
            return Failed(
                error = RakutenRewardAPIError.UNKNOWN
            )
        }

        // Codes other than 400 and 401 fall through to NETWORKERROR.
        when (errorCode) {
            // Invalid Request
            400 -> {
                return Failed(
                    error = RakutenRewardAPIError.INVALIDREQUEST,
                )

            }
            // Invalid token
            401 -> {
                val tokenType = RewardSDKModule.tokenType
                // Only RAKUTEN_AUTH tokens are renewed here; for any other type the SDK status is
                // set to TOKENEXPIRED and the call fails.
                if (tokenType != RakutenRewardTokentype.RAKUTEN_AUTH) {
                    RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.TOKENEXPIRED)
                    return Failed(
                        error = RakutenRewardAPIError.TOKENEXPIRE,
                    )
                }

                // Bounds the recursion. Example: if the first call passes 0, renewal may happen at
                // counts 0, 1 and 2, and a fourth 401 at count 3 fails here.
                if (recursiveTime >= 3) {
                    RewardDebugLog.debug(
                        tag,
                        "Method recurrence too many times!"
                    )
                    return Failed(
                        error = RakutenRewardAPIError.TOKENEXPIRE,
                    )
                }
                // A failed renewal passes its error through; a successful one re-runs the call
                // with the count raised by one.
                val result = RewardSDKRenewalModule.renewToken()
                return when (result) {
                    is Failed -> {
                        Failed(
                            error = result.error,
                        )
                    }
                    is Success -> {
                        repeatApiFunc(recursiveTime + 1)
                    }
                }
            }
        }

        return Failed(
            error = RakutenRewardAPIError.NETWORKERROR,
        )
    }
}
