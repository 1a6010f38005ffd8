/*
 * Puts calls into the reward SDK behind the remote mission config. Binding listeners, starting a
 * session from the stored access token, logging the search action, logging out, preparing a
 * WebView and opening the portal each return early with a debug log when the feature is disabled.
 * The flyer script is downloaded through FileDownloader and its text cached in memory for the life
 * of this singleton. That download does not check the switch. A session starts only when
 * setAccessToken (or startRewardSession) runs and the token manager can supply a token.
 */
package jp.co.valvilio.slide.feature.mission

import android.net.Uri
import android.webkit.WebView

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardCoroutine
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.observers.RakutenRewardManager
import com.valvilio.gap.ads.mission_ext.RewardJS
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.slide.BaseActivity
import jp.co.valvilio.slide.common.auth.RewardAccessTokenManager
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseMissionConfig

import timber.log.Timber

@Singleton
class RewardManager @Inject constructor(
    private val appConfigHolder: AppConfigHolder,
    private val tokenManager: RewardAccessTokenManager,
    private val fileDownloader: FileDownloader,
) {

    /**
     * One lazily built callback is reused by every logout. Both outcomes are only logged, so
     * callers never learn whether logout worked.
     */
    private val logoutCallback: LogoutResultCallback by lazy {
        object : LogoutResultCallback {
            override fun logoutFailed(e: RakutenRewardAPIError) {
                Timber.d("logoutFailed: $e")
            }

            override fun logoutSuccess() {
                Timber.d("logoutSuccess")
            }
        }
    }
    /**
     * Cached script text. An empty value is treated as not loaded, so a blank URL, a failed
     * download or an empty file leads to a new attempt on the next call.
     */
    private var flyerJsCode: String = ""

    /**
     * Read on every access, so remote config changes reach later calls without recreating this
     * singleton.
     */
    val missionConfig: FirebaseMissionConfig
        get() = appConfigHolder.remoteConfig.missionConfig

    fun bindRewardListener(
        rakutenRewardListener: RakutenRewardListener,
        lifecycleOwner: BaseActivity,
        activity: BaseActivity,
    ) {
        if (!missionConfig.isEnabled) {
            Timber.d("Mission feature is disabled in remote config")
            return
        }
        RakutenReward.addRakutenRewardListener(rakutenRewardListener)
        RakutenRewardManager.bindRakutenRewardIn(lifecycleOwner, activity)
    }

    val rewardUser: RakutenRewardUser
        get() = RakutenReward.user

    fun logout() {
        if (!missionConfig.isEnabled) {
            Timber.d("Mission feature is disabled in remote config")
            return
        }
        RakutenAuth.logout(logoutCallback)
    }

    /**
     * Returns the cache when it is filled. Otherwise it downloads from the configured URL and
     * stores what it read, returning an empty string when the URL is blank or the download fails.
     */
    suspend fun getFlyerJsCode(): String {
        if (flyerJsCode.isNotEmpty()) {
            return flyerJsCode
        }

        val fileURL: String = missionConfig.flyerJsUrl

        if (fileURL.isBlank()) {
            Timber.d("Flyer JS URL is empty")
            return ""
        } else {
            // The Result is only logged here. Its value is read below, so a failure turns into an
            // empty string rather than an exception.
            val result = fileDownloader.downloadFile(fileURL)
            result
                .onSuccess { file ->
                    Timber.d("Successfully loaded flyer JS from: ${file.absolutePath}")
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to download flyer JS from: $fileURL")
                }

            // readText loads the whole file into memory using UTF-8.
            flyerJsCode = result.getOrNull()?.readText().orEmpty()
        }

        return flyerJsCode
    }

    /** MainActivity's name for starting the SDK session once the user is known. */
    suspend fun startRewardSession() = setAccessToken()

    /** Logout of the signed-in user (LogoutSpsUserAction); the cached flyer JS is kept. */
    fun reset() = logout()

    suspend fun setAccessToken() {
        if (!missionConfig.isEnabled) {
            Timber.d("Mission feature is disabled in remote config")
            return
        }
        // A null token skips both steps, so no session starts and nothing is reported.
        tokenManager.getAccessToken()?.let {
            RakutenReward.rIdToken = it
            // The token is assigned first so the session is started with it.
            RakutenReward.startSession()
        }
    }

    fun setupWebView(webView: WebView, urlString: String) {
        if (!missionConfig.isEnabled) {
            Timber.d("Mission feature is disabled in remote config")
            return
        }
        // Without a host nothing is set up. For example, "about:blank" parses to an opaque URI
        // whose host is null.
        if (urlString.isNotBlank()) {
            val uri = Uri.parse(urlString)
            uri.host?.let { host ->
                Timber.d("Initialize with host: $host")
                RewardJS.setupWebView(RakutenReward.appCode, host, webView)
            }
        }
    }

    suspend fun logSearchAction() {
        if (!missionConfig.isEnabled) {
            Timber.d("Mission feature is disabled in remote config")
            return
        }
        val actionCode = missionConfig.searchActionCode
        // The outcome is only logged, and callers get no result.
        when (val apiResult = RakutenRewardCoroutine.logAction(actionCode)) {
            is Failed -> {
                Timber.d("logSearchAction Failed: ${apiResult.error}")
            }
            is Success -> {
                Timber.d("logSearchAction Success")
            }
        }
    }

    /** A mission ad click (HomeFragment): opens the portal, then runs the callback. */
    fun onContentClicked(function: () -> Unit) = openSDKPortal(function)

    fun openSDKPortal(function: (() -> Unit)?) {
        if (!missionConfig.isEnabled) {
            Timber.d("Mission feature is disabled in remote config")
            return
        }
        // The portal opens even when function is null. The wrapping lambda uses a safe call, so a
        // null callback is simply skipped.
        RakutenReward.openSDKPortal({ function?.invoke() })
    }
}
