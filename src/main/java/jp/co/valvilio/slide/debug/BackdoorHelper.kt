/*
 * Singleton that applies developer debug actions after checking a time-based one-time code.
 * applyDebugAction verifies the code and then, depending on the action, switches on the mock
 * service and stores a mock value, adds a remote config override and refreshes the config holder,
 * turns on WebView debugging, or stores a decoded landing page URL. Overrides and landing page
 * URLs live in companion maps that are shared across the process and kept only in memory;
 * getFirebaseValue, getLandingPageUrl and the getRemoteLong extension read them.
 */
package jp.co.valvilio.slide.debug

import android.content.Context
import android.util.Base64
import android.webkit.WebView
import android.widget.Toast
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.config.AppConfigHolder
import timber.log.Timber
import unnamed.BackdoorConfigFunction

@Singleton
class BackdoorHelper @Inject constructor(
        @ApplicationContext private val context: Context
){

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var mockService: MockService

    /**
     * Loaded on first use in isTotpValid. If loading throws, the catch there turns the failure
     * into a rejected code.
     */
    private val totpSecret by lazy {
        BackdoorConfigFunction(this, 0).invoke() as String
        }

    companion object {
        /**
         * Each += builds a new map and reassigns this field, so a reader still holding the old map
         * sees no change.
         */
        var remoteConfigOverrides: Map<String, String> = mapOf()
        val firebaseDataMap: Map<String, String>
            get() = remoteConfigOverrides

        var landingPageUrls: Map<String, String> = mapOf()

        /**
         * Inline and reified so that T's class can be compared at runtime, since values are stored
         * as strings and parsed by type. An empty map, an unsupported T or an unparsable value
         * gives null. Booleans parse only from exactly "true" or "false", so "TRUE" yields null.
         * Strings are URL-decoded, so "a%20b" becomes "a b".
         */
        inline fun <reified T> getFirebaseValue(key: String): T? {
            return when {
                firebaseDataMap.isEmpty() -> null
                T::class == Double::class -> firebaseDataMap[key]?.toDoubleOrNull()
                T::class == Long::class -> firebaseDataMap[key]?.toLongOrNull()
                T::class == Boolean::class -> firebaseDataMap[key]?.toBooleanStrictOrNull()
                T::class == String::class -> firebaseDataMap[key]?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
                else -> null
            } as? T
        }

        fun getLandingPageUrl(key: String): String? {
            return landingPageUrls[key]
        }
    }

    fun applyDebugAction(action: String, key: String, value: String, totp: String) {
        if (!isTotpValid(totp)) {
            showToast("verification failed")
            return
        }

        when (Action.getAction(action)) {
            // enable BE Mock for the variable
            Action.Mock -> {
                // For the key "mock" the value itself sets the switch: "true" enables mocking,
                // while "false" or any other text disables it. Any other key always enables
                // mocking before its value is stored.
                mockService.setEnabled(if (key == "mock") {
                    value.toBooleanStrictOrNull().let {
                        it != null && it
                    }
                } else {
                    // for any other key we would turn on mock and set individual key
                    true
                })
                // The literal text "null" stores a null mock value.
                mockService.setMockData(key, if (value == "null") null else value)
                showToast("mock value applied, please kill app and restart")
            }

            // add or set value to remote config
            Action.Firebase -> {
                // Adds or replaces one override. The raw value is kept and is URL-decoded only
                // when read as a String.
                remoteConfigOverrides += mapOf(key to value)
                showToast("remote config value applied, refreshing")
                appConfigHolder.refreshAsync {
                    showToast("remote config from firebase fetched and processed")
                }
            }
            // enable webview debugging
            Action.WebView -> {
                WebView.setWebContentsDebuggingEnabled(true)
                showToast("webview debug enabled")
            }
            // put landing page url for a module
            Action.LandingPage -> {
                // Decoded here when written, unlike remote config overrides, which are decoded
                // when read.
                landingPageUrls += mapOf(key to URLDecoder.decode(value, StandardCharsets.UTF_8.name()) )
                showToast("landing page url applied")
            }

            // show action is not supported
            Action.Unknown -> {
                showToast("action is not supported")
            }
        }

    }

    // accepts codes of the current time step and of up to two steps before or after it
    private fun isTotpValid( code: String): Boolean {
        return try {
            // An empty secret rejects every code before any decoding.
            if (totpSecret.isEmpty()) {
                return false
            }

            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which the
            // catch turns into false.
            val secret = Base64.decode(totpSecret, 0)
            // Five-digit codes over 60-second steps using HMAC-SHA1.
            val timeStep = TimeBasedOneTimePasswordConfig(codeDigits = 5, timeStep = 60, timeStepUnit = TimeUnit.SECONDS, hmacAlgorithm = HmacAlgorithm.SHA1)
            val timeBasedOneTimePasswordGenerator = TimeBasedOneTimePasswordGenerator(secret =
                secret, config = timeStep)
            val now = System.currentTimeMillis()
            // The offsets run from -120000 to +120000 ms, so a code stays accepted for about five
            // minutes around its own step.
            val stepMillis = TimeUnit.SECONDS.toMillis(60)
            (-2L..2L).any { timeBasedOneTimePasswordGenerator.isValid(code, now + it * stepMillis) }
        } catch (t: Throwable) {
            Timber.d(t)
            false
        }
    }

    /**
     * Uses the application context, so it needs no activity.
     */
    fun showToast(message:String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


}
