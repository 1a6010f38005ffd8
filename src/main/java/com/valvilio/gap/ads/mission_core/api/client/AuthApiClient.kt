/*
 * Turns three callback-based auth HTTP requests into suspending calls. Each method switches to
 * `ioDispatcher` and suspends. It then schedules the request on `ApiExecutors.executor` and
 * resumes from whichever enqueue callback fires. The renew and exchange methods turn a missing
 * body or token into `AuthInvalidRequestException`, while `fetchToken` passes on whatever body it
 * reads, null included. Every failure callback goes through `handleAuthError`, which logs and
 * reports the failure through `apiCallUseCase`. It then resumes with `AuthTimeoutException` for
 * timeouts or with the original `Error` otherwise.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiClient
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.ApiExecutors
import com.valvilio.gap.ads.mission_core.api.model.GetApicTokenResponse
import com.valvilio.gap.ads.mission_core.api.model.GetExchangeTokensResponse
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.api.request.GetApicAccessTokenRequest
import com.valvilio.gap.ads.mission_core.api.request.GetExchangeTokensRequest
import com.valvilio.gap.ads.mission_core.api.request.RenewRefreshTokenRequest
import com.valvilio.gap.ads.mission_core.data.AuthInvalidRequestException
import com.valvilio.gap.ads.mission_core.data.AuthTimeoutException
import com.valvilio.gap.ads.mission_core.dto.AuthExchangeToken
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * In the code shown, `apiCallUseCase` is used only by `handleAuthError` to send error events, and
 * `ioDispatcher` can be replaced to run the suspension on another dispatcher.
 */
class AuthApiClient(
    internal val apiCallUseCase: ApiCallUseCase,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Fetches the Auth API token
     *
     * @param authCode The authorization code to be exchanged for a token
     * @return The Auth API token; a failed request is thrown as an exception
     */
    suspend fun fetchToken(authCode: String): GetApicTokenResponse? = withContext(ioDispatcher) {
        // The coroutine stays suspended until one enqueue callback resumes it, and each callback
        // path resumes exactly once, since a second resume on a `suspendCoroutine` continuation
        // throws `IllegalStateException`.
        suspendCoroutine { continuation ->
            ApiClient.call<GetApicAccessTokenRequest>(authCode)
                .requestSchedule(ApiExecutors.executor)
                .enqueue(
                    { response ->
                        response.get<GetApicTokenResponse>().let { token ->
                            continuation.resumeWith(Result.success(token))
                        }
                    },
                    { response, e ->
                        RewardSdkLog.w(
                            "Failed to get access token. Network error: ${response?.code ?: -1}" +
                                    ", exception: ${e.message}"
                        )
                        // The client instance is passed so the companion helper can reach
                        // `apiCallUseCase`, and the key tells the reported event which auth step
                        // failed.
                        handleAuthError(this@AuthApiClient, "error-api-auth-token", response, e, continuation)
                    },
                    true
                )
        }
    }

    /**
     * Fetches the Auth API exchange token
     *
     * @param bearerToken The token to be used for the request
     * @return The Auth API exchange token; a failed request or a missing token is thrown as an exception
     */
    suspend fun fetchExchangeTokens(bearerToken: String): AuthExchangeToken? = withContext(ioDispatcher) {
        suspendCoroutine { continuation ->
            ApiClient.call<GetExchangeTokensRequest>(bearerToken)
                .requestSchedule(ApiExecutors.executor)
                .enqueue(
                    { response ->
                        val res = response.get<GetExchangeTokensResponse>()
                        // A body with token "abc" and no rz gives `AuthExchangeToken("abc",
                        // null)`, so rz may be null while the token may not.
                        val jwt = res?.token
                        val rz = res?.rz
                        // A null body also lands here, because `res?.token` is then null.
                        if (jwt == null) {
                            continuation.resumeWith(
                                Result.failure(AuthInvalidRequestException())
                            )
                        } else {
                            continuation.resumeWith(
                                Result.success(
                                    AuthExchangeToken(jwt, rz)
                                )
                            )
                        }
                    },
                    { response, e ->
                        RewardSdkLog.w(
                            "Failed to get exchange token. Network error: ${response?.code ?: -1}" +
                                    ", exception: ${e.message}"
                        )
                        handleAuthError(this@AuthApiClient, "error-api-exchange-token", response, e, continuation)
                    },
                    true
                )
        }
    }

    /**
     * Fetches the renewed Auth API Token
     *
     * @param refreshToken The refresh token to be used for the request
     * @return The Auth Renew API token; a failed request or an empty response is thrown as an exception
     */
    suspend fun fetchRenewedToken(refreshToken: String): RenewTokenResponse? = withContext(ioDispatcher) {
        suspendCoroutine { continuation ->
            ApiClient.call<RenewRefreshTokenRequest>(refreshToken)
                .requestSchedule(ApiExecutors.executor)
                .enqueue(
                    { response ->
                        response.get<RenewTokenResponse>()?.let { token ->
                            continuation.resumeWith(Result.success(token))
                        } ?: run {
                            // This branch runs when the body cannot be read, so a success callback
                            // never resumes with null despite the nullable return type.
                            continuation.resumeWith(
                                Result.failure(AuthInvalidRequestException())
                            )
                        }
                    },
                    { response, e ->
                        RewardSdkLog.w(
                            "Failed to renew token. Network error: ${response?.code ?: -1}" +
                                    ", exception: ${e.message}"
                        )
                        handleAuthError(this@AuthApiClient, "error-api-renew", response, e, continuation)
                    },
                    true
                )
        }
    }

    /**
     * The helper is shared by all three fetch methods so that their failure handling stays the
     * same.
     */
    companion object {
        /**
         * Logs the failed request, reports it and resumes [continuation] with the failure.
         */
        internal fun handleAuthError(
            authApiClient: AuthApiClient,
            errorContextKey: String,
            response: Response<*>?,
            error: Error,
            continuation: Continuation<*>
        ) {
            // The response is null when a failure has no HTTP response, so the URL and code are
            // logged as null in that case.
            RewardDebugLog.debug("AuthClient", "request url: ${response?.request?.url}")
            RewardDebugLog.debug("AuthClient", "response code: ${response?.code}")
            RewardDebugLog.warn("AuthClient", "error message: ${error.message}")
            // The event is sent before the error-type check, so timeouts and every other error are
            // reported alike.
            authApiClient.apiCallUseCase.sendHttpErrorEvent(errorContextKey, response, error, null)

            // Timeouts become `AuthTimeoutException` so callers can tell them apart, and any other
            // `Error` is rethrown to the caller unchanged, which works because `Result.failure`
            // takes a `Throwable`.
            if (error is Error.TIMEOUT_ERROR) {
                continuation.resumeWith(Result.failure(AuthTimeoutException()))
                // Returning here keeps the continuation from being resumed a second time by the
                // general failure below.
                return
            }
            continuation.resumeWith(Result.failure(error))
        }
    }
}
