/*
 * Writes cookies for the screen domain into the WebView cookie store: the stored advertising ID,
 * the point total, the platform, a cookie set by the ID helper, and an access token. In
 * pre-production the token cookie is instead expired. The cookies are then flushed.
 */
package jp.co.valvilio.slide.domain

import android.webkit.CookieManager
import javax.inject.Inject
import jp.co.valvilio.api.Config
import javax.inject.Named
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.auth.SpsAccessTokenManager
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CookieInjectionUseCase @Inject constructor() {
    @Inject
    lateinit var idSdkHelper: IdSdkHelper

    @Inject
    lateinit var spsAccessTokenManager: SpsAccessTokenManager

    @Inject
    lateinit var mAppPref: AppPref

    @Inject
    lateinit var mUserPref: UserPref

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var mockService: MockService

    @Inject
    @field:Named("preProd")
    @JvmField var preProd: Boolean = false

    /**
     * Runs on the IO dispatcher, so callers suspend until every cookie is written, the token fetch
     * returns and the flush completes.
     */
    suspend fun injectCookies() {
        withContext(Dispatchers.IO) {
            val cookieManager = CookieManager.getInstance()

            // No advertising-ID cookie is written while the stored ID is null.
            mAppPref.googleAdvertisingId?.let { advertisingId ->
                cookieManager.setCookie(COOKIE_DOMAIN, "SPS_DAI=$advertisingId; domain=.company.example")
            }

            cookieManager.setCookie(COOKIE_DOMAIN, "SPS_RP=${mUserPref.pointTotal}; domain=.company.example")
            cookieManager.setCookie(COOKIE_DOMAIN, "SPS_PL=android; domain=.company.example")

            idSdkHelper.injectRzCookie()

            // When preProd is true, isWebSdkEnabled is always false, so this branch runs whenever
            // preProd is set.
            if (preProd && !isWebSdkEnabled) {
                // A max-age of 0 expires any existing sps_t cookie instead of replacing its value.
                cookieManager.setCookie(
                    COOKIE_DOMAIN, "$SPS_T_COOKIE_KEY=''; domain=.company.example; max-age=0"
                )
                if (appConfigHolder.useWebSdk) {
                    cookieManager.setCookie("https://screen.company.example", "$SPS_T_COOKIE_KEY=''; domain=.screen.company.example; max-age=0")
                }
            } else {
                // A null fetch result skips the token cookie and leaves any earlier sps_t value in
                // place.
                spsAccessTokenManager.fetchAccessToken()?.let { tokenResult ->
                    cookieManager.setCookie(COOKIE_DOMAIN, "$SPS_T_COOKIE_KEY=${tokenResult.accessToken}; domain=.company.example")
                }
            }

            // Persists the cookies to storage so they survive if the process ends before the
            // cookie manager syncs on its own.
            cookieManager.flush()
        }
    }

    /**
     * Computed lazily on first use, which comes after field injection has set preProd.
     */
    private val isWebSdkEnabled by lazy { Config.useStagingServer && !preProd }

    companion object {
        private const val COOKIE_DOMAIN = "screen.company.example"
        private const val SPS_T_COOKIE_KEY = "sps_t"
    }
}
