/*
 * Handles a failed access-token request by writing a warning, then passing the owner, the tag
 * "error-api-access-token", the response, the error and the waiting continuation on to
 * AuthApiClient.handleAuthError; this class never resumes the continuation itself.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import kotlin.coroutines.Continuation

/**
 * Error callback: logs the failure and delegates to [AuthApiClient.handleAuthError].
 */
internal class AccessTokenErrorHandler(
    private val owner: AuthApiClient,
    private val continuation: Continuation<String>
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, error: Error) {
        RewardSdkLog.w(
            "Failed to get access token. Network error: " +
                    (response?.code ?: -1) +
                    ", exception: " +
                    error.message
        )
        AuthApiClient.handleAuthError(owner, "error-api-access-token", response, error, continuation)
    }
}
