/*
 * Keeps one User-Agent string for the SDK's Ktor clients and installs it through the UserAgent
 * plugin. It starts as a fixed default plus the app suffix. updateCustomUserAgent replaces it with
 * the system WebView's own agent plus the same suffix, and keeps the default on an error or after
 * a timeout. Clients read the value while they are being configured, so only clients built after
 * the update get the new agent.
 */
package jp.co.valvilio.sps.web

import android.webkit.WebView
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal class SharedUserAgent private constructor() {
    var userAgent: String = DEFAULT_USER_AGENT + getUserAgentSuffix().orEmpty()
        private set

    suspend fun updateCustomUserAgent() {
        userAgent = withContext(Dispatchers.IO) {
            val userAgent = DEFAULT_USER_AGENT + getUserAgentSuffix().orEmpty()
            // Falls back to the default user agent on error or after 3 seconds
            withTimeoutOrNull(3_000) {
                try {
                    // A WebView must be created on the main thread. It also needs ScreenSdk.init
                    // to have set appContext; otherwise the access throws, and the catch keeps the
                    // default.
                    withContext(Dispatchers.Main) {
                        val ua = WebView(ScreenSdk.appContext).settings.userAgentString
                        ua + getUserAgentSuffix().orEmpty()
                    }
                } catch (t: Throwable) {
                    Timber.d(t)
                    userAgent
                }
            } ?: userAgent
        }
    }

    companion object {
        /**
         * Chosen by getPlatform's os tag; on Android this is the "android" entry.
         */
        val DEFAULT_USER_AGENT = when (getPlatform().os) {
            "ios" -> "Mozilla/5.0 (iPhone; CPU iPhone OS 18_0 like Mac OS X) AppleWebKit/537.36 (KHTML, like Gecko) Ubuntu Chromium/70.0.3538.77 Chrome/70.0.3538.77 Safari/537.36"
            "android" -> "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Ubuntu Chromium/70.0.3538.77 Chrome/70.0.3538.77 Safari/537.36"
            else -> "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Ubuntu Chromium/70.0.3538.77 Chrome/70.0.3538.77 Safari/537.36"
        }

        val shared = SharedUserAgent()
    }
}

internal fun HttpClientConfig<*>.sdkUserAgent() = install(UserAgent) {
    agent = SharedUserAgent.shared.userAgent
}

/**
 * Installs the shared User-Agent on a client being configured.
 */
internal fun installSharedUserAgent(config: HttpClientConfig<*>) = config.sdkUserAgent()

/**
 * Same as installSharedUserAgent; both go through sdkUserAgent.
 */
internal fun applySharedUserAgent(config: HttpClientConfig<*>) = config.sdkUserAgent()
