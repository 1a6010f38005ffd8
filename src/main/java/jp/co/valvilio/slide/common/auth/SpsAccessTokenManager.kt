package jp.co.valvilio.slide.common.auth

import android.content.Context

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.RequestFuture

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import jp.co.valvilio.api.sps.common.model.SpsAccessTokenResult
import jp.co.valvilio.api.sps.common.request.SpsTokenRequest
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.model.auth.SpsToken

import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * Thread-safe manager for obtaining an OpenID Exchange Token and converting to an SPS Access Token.
 * Uses Volley to request the SPS Access Token with the exchange token, or the WebSdk when enabled.
 */
@Singleton
class SpsAccessTokenManager @Inject constructor(
    private val context: Context,
    private val appConfigHolder: AppConfigHolder,
    private val idSdkHelper: IdSdkHelper,
    private val screenSdkProvider: Provider<ScreenSdk>,
) {
    /**
     * Resolved lazily, so the WebSdk is obtained only when the WebSdk path or invalidation first
     * needs it.
     */
    private val screenSdk: ScreenSdk by lazy { screenSdkProvider.get() }

    /**
     * These cache fields are read and written by the Volley path under getAccessToken's lock.
     */
    private var cachedToken: SpsAccessTokenResult? = null
    private var cachedExpiresInSec: Long = 0
    /**
     * -1 means no token fetched yet; any real clock time makes the expiry check below treat it as
     * stale.
     */
    @Volatile
    private var tokenFetchedAtMillis: Long = -1
    private val minCacheMillis: Long = TimeUnit.MINUTES.toMillis(5)

    /**
     * The queue is started once for this singleton; its disk cache lives under cacheDir/sps-auth
     * and is capped at 1 MiB.
     */
    private val requestQueue = RequestQueue(
        DiskBasedCache(File(context.cacheDir, "sps-auth"), 1024 * 1024),
        BasicNetwork(HurlStack())
    ).apply { start() }

    /**
     * Fetch the SPS access token from the server or the cache.
     *
     * @return A nullable [SpsAccessTokenResult].
     */
    @Synchronized
    fun getAccessToken(): SpsAccessTokenResult? {
        return if (!appConfigHolder.useWebSdk) fetchAccessToken() else fetchAccessTokenUsingWebSdk()
    }

    /**
     * Get or refresh an SPS Access Token from the OpenID Exchange Token.
     *
     * @return a valid SpsAccessTokenResult, or null
     */
    fun fetchAccessToken(): SpsAccessTokenResult? {
        // The timeout uses the previous token's expiry; before any fetch, 0 seconds gives the
        // five-minute floor or the configured minutes.
        val timeout = cacheDurationMillis(cachedExpiresInSec)
        val now = System.currentTimeMillis()

        // Invalidate the cache if we think it already expired or if the time on the device went
        // backwards (or teleported into the future)
        if (tokenFetchedAtMillis > now || tokenFetchedAtMillis < now - timeout) {
            cachedToken = null
        }

        // If the user is not logged in or no exchange token is available, this returns null and
        // leaves the cache unchanged.
        return cachedToken ?: try {
            if (idSdkHelper.isLoggedInBlocking()) {
                idSdkHelper.getExchangeTokenBlock()?.let { exchangeToken ->
                    val future = RequestFuture.newFuture<SpsAccessTokenResult>()
                    val request = SpsTokenRequest.Builder(exchangeToken.value)
                        .build(future, future)
                    requestQueue.add(request)
                    // Blocks the calling thread with no timeout until Volley delivers a response
                    // or an error; errors are thrown here.
                    cachedToken = future.get()
                    tokenFetchedAtMillis = System.currentTimeMillis()
                    // A null result stores 0, so the next check falls back to the floor or the
                    // configured minutes.
                    cachedExpiresInSec = cachedToken?.expiresInSec?.toLong() ?: 0L
                    context.showMessage("access token refreshed")
                    cachedToken
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            // Any failure, including interruption, is logged and returned as null, and the cached
            // fields keep their earlier values.
            Timber.d(e)
            null
        }
    }

    /**
     * Fetch the Access Token from the WebSdk. Uses `runBlocking` because the WebSdk
     * exposes suspend methods.
     *
     * @return A nullable [SpsAccessTokenResult].
     */
    private fun fetchAccessTokenUsingWebSdk(): SpsAccessTokenResult? {
        // This path keeps no local cache, so every call asks the WebSdk.
        return try {
            runBlocking {
                val accessToken: SpsToken = screenSdk.getSpsToken()

                SpsAccessTokenResult(
                    accessToken.accessToken,
                    accessToken.expiresInSec,
                )
            }
        } catch (e: Throwable) {
            Timber.d(e)
            null
        }
    }

    /** Invalidate the current cached access token. */
    fun invalidateAccessToken() {
        // Setting -1 makes the next Volley-path check discard cachedToken.
        tokenFetchedAtMillis = -1
        if (appConfigHolder.useWebSdk) {
            screenSdk.clearTokens()
        }
    }

    /**
     * Calculate the cache duration of the access token based on config
     * @param expiresInSec Expire duration in seconds (is from [SpsAccessTokenResult.expiresInSec])
     * @return Cache duration in milliseconds, at least five minutes
     */
    fun cacheDurationMillis(expiresInSec: Long): Long {
        val accessTokenConfig = appConfigHolder.remoteConfig.appConfigs.accessTokenCacheConfigs
        val baseExpiresMillis = if (accessTokenConfig.useApiExpires) {
            TimeUnit.SECONDS.toMillis(expiresInSec)
        } else {
            TimeUnit.MINUTES.toMillis(accessTokenConfig.expiresInMinutes)
        }

        val bufferMillis = TimeUnit.SECONDS.toMillis(accessTokenConfig.expiresBufferInSeconds)
        // Example: 3600 s with a 60 s buffer gives 3,540,000 ms; 300 s with a 120 s buffer gives
        // 180,000 ms, which is raised to the 300,000 ms floor.
        return kotlin.math.max(minCacheMillis, baseExpiresMillis - bufferMillis)
    }
}
