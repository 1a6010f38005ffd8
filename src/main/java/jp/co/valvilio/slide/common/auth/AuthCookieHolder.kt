/*
 * Holds the process-wide auth cookies and refreshes them through ApiModelManager, using a callback
 * that reads the in-memory cache, fetches from the server when the user is logged in, and dates
 * the cache by cookieExpiry. Initialization runs one refresh and one web-cookie fetch. Each read
 * of cookieHolder or rzCookie goes through the refresh path again, and each read of rpCookie
 * starts another web-cookie fetch. A failure leaves an empty holder that is dated as current for
 * the next 15 minutes.
 */
package jp.co.valvilio.slide.common.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.sdtd.user.auth.AuthResponse
import jp.co.valvilio.sdtd.user.util.LoginHelper
import jp.co.valvilio.slide.common.ApiCappingTime
import jp.co.valvilio.slide.common.ApiModelCallback
import jp.co.valvilio.slide.common.ApiModelManager
import timber.log.Timber

/**
 * Cookie を保持するクラスです。
 */
object AuthCookieHolder {

    private var cachedCookieHolder: CookieHolder = CookieHolder.create(emptyList())
    /**
     * Milliseconds since the epoch, compared directly with System.currentTimeMillis; the starting
     * value 0 makes the first check treat the cache as expired.
     */
    private var cookieExpiry: Long = 0
    private var rpCookieValue = ""

    init {
        updateCookieHolderIfNeeded()
        AnalyticsManager.instance()?.fetchWebCookies({
            rpCookieValue = it.value ?: ""
        },{})
    }

    private fun updateCookieHolderIfNeeded() {
        with(object : ApiModelCallback<CookieHolder> {
            override fun getCappingTime(model: CookieHolder): ApiCappingTime {
                return ApiCappingTime(12, 15)
            }

            override fun getModelDate(model: CookieHolder): Date {
                val now = System.currentTimeMillis()
                // An expired cache is dated at the epoch and a valid one is dated now; for
                // example, cookieExpiry equal to now plus one second yields Date(now).
                return if (now >= cookieExpiry) Date(0) else Date(now)
            }

            override fun getModelFromDb(): CookieHolder {
                return cachedCookieHolder
            }

            override fun getModelFromServer(): CookieHolder {
                if (LoginManager.getInstance().isLoggedIn()) {
                    LoginHelper.fetchAuthResponse(AuthConst.getAuthTypeCookies(), object: LoginHelper.AuthCallback<AuthResponse<CookieHolder>> {
                        override fun onSuccess(result: AuthResponse<CookieHolder>?) {
                            val response = result
                            val data = response?.data
                            if (response == null || data == null) {
                                errorCase()
                            }
                            else {
                                cookieExpiry = response.validUntil
                                cachedCookieHolder = data
                            }
                        }

                        override fun onError(error: Exception?) {
                            errorCase()
                        }
                    })
                }
                // Returns the cache as it stands when this call returns, and the callback replaces
                // it whenever it runs; when the user is logged out, the cache is returned
                // unchanged.
                return cachedCookieHolder
            }
        }) {
            try {
                ApiModelManager.getModel(this)
            } catch (throwable: Throwable) {
                errorCase()
                Timber.d(throwable)
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    val cookieHolder: CookieHolder
        get() {
            updateCookieHolderIfNeeded()
            return cachedCookieHolder
        }

    val rpCookie: String
        get() {
            AnalyticsManager.instance()?.fetchWebCookies({
                rpCookieValue = it.value ?: ""
            },{})
            // If the fetch delivers its result later, only a later read sees the new value; a null
            // value becomes an empty string, and an error keeps the old value.
            return rpCookieValue
        }

    val rzCookie: String
        get() = cookieHolder.getCookie("Rz")?.value ?: ""

    private fun errorCase() {
        cachedCookieHolder = CookieHolder.create(ArrayList())
        cookieExpiry = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(15)
    }

}
