/*
 * Caches one SPS access token behind a mutex and returns it while it is fresh. When the token is
 * stale or missing, getSpsAccessToken takes a token from the SDK provider, exchanging it through
 * the session API when needed, then caches it with its issue time and sets cookies. A failure
 * starts a background backoff job, and calls made while that job runs get SessionServerError.
 */
package jp.co.valvilio.sps.web.auth

import jp.co.valvilio.sps.web.api.SessionApi
import jp.co.valvilio.sps.web.api.SpsSessionApi
import jp.co.valvilio.sps.web.common.util.currentTimeSeconds
import jp.co.valvilio.sps.web.injectRakutenPointCookieIfNeeded
import jp.co.valvilio.sps.web.model.auth.SpsCompatToken
import jp.co.valvilio.sps.web.model.auth.SpsToken
import jp.co.valvilio.sps.web.provider.SdkTokenProvider
import jp.co.valvilio.sps.web.setSpsTokenCookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SpsAccessTokenManager(
    private val getSdkTokenProvider: () -> SdkTokenProvider,
    sessionApi: SpsSessionApi,
) {
    private val sessionApi: SessionApi = sessionApi
    internal var cachedToken: SpsToken? = null
    internal var tokenTimestamp: Long? = null
    /**
     * Seconds before expiry at which the cached token counts as stale; it is recomputed after each
     * successful refresh.
     */
    private var refreshThresholdSec = 30
    private val mutex = Mutex()
    private var refreshJob: Job? = null
    /**
     * Backoff delay, doubled on each failure up to 10 seconds and reset to 1 second on success.
     */
    private var retryDelayMs = 1000L

    suspend fun getSpsAccessToken(): SpsToken = mutex.withLock {
        val now = currentTimeSeconds()
        val token = cachedToken
        val issuedAt = tokenTimestamp
        // Example: a token issued at 1000 with expiresInSec 3600 and a threshold of 600 is reused
        // until now reaches 4000.
        if (token != null && issuedAt != null &&
            (now - issuedAt) + refreshThresholdSec < token.expiresInSec
        ) {
            injectRakutenPointCookieIfNeeded(token, false)
            return token
        }

        val isRefreshInProgress = refreshJob?.isActive == true
        if (isRefreshInProgress) throw SessionServerError()

        val sdkToken = getSdkTokenProvider().getSpsCompatToken() ?: throw InvalidExchangeTokenException()
        val spsToken = try {
            val resultToken = when (sdkToken) {
                is SpsCompatToken.CatExchange -> sessionApi.exchangeToken(sdkToken.tokenValue)
                is SpsCompatToken.Sps -> SpsToken(accessToken = sdkToken.tokenValue, expiresInSec = 3600)
            }
            if (resultToken.accessToken.isBlank()) throw InvalidSpsTokenException()

            resultToken
        } catch (e: Exception) {
            // Blocks new refresh attempts while the doubled backoff delay runs
            refreshJob = CoroutineScope(Dispatchers.IO).launch {
                // Consecutive failures wait 2, 4, 8, then 10 seconds.
                val delayTimeMs = minOf(retryDelayMs * 2, 10000L)
                retryDelayMs = delayTimeMs
                delay(delayTimeMs)
            }
            throw e
        }
        retryDelayMs = 1000L

        cachedToken = spsToken
        tokenTimestamp = currentTimeSeconds()
        // The threshold is a third of the lifetime, capped at 600 seconds: 3600 gives 600, and 900
        // gives 300.
        refreshThresholdSec = (spsToken.expiresInSec / 3).coerceAtMost(600)
        setSpsTokenCookie(spsToken)
        injectRakutenPointCookieIfNeeded(spsToken, true)

        spsToken
    }
}
