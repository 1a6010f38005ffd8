/*
 * Shows a flyer page in a web view and adds tracking and reward-mission hooks to it. On creation
 * it records an open-flyer event and marks the flyer screen as current. Only when a flyer script
 * URL is configured does it also bind reward listeners, add a banner, and install callbacks that
 * set up the web view and inject a fetched script after each page load. Between onStart and onStop
 * it registers itself with the reward SDK if the mission config is enabled. Of the SDK callbacks,
 * only token expiry and custom unclaimed achievements do anything; the rest are empty.
 */
package jp.co.valvilio.slide.feature.flyer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.flyer.ui.FlyerTab
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.mission.RewardViewModel
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel
import jp.co.valvilio.slide.webview.view.SlideWebViewOnClickListeners
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class FlyerTabActivity : Hilt_FlyerTabActivity(), RakutenRewardListener {

    @Inject
    lateinit var slideApp: SlideApp

    @Inject
    lateinit var trackBehaviorEventUseCase: TrackBehaviorEventUseCase

    @Inject
    lateinit var rewardManager: RewardManager

    private val rewardViewModel: RewardViewModel by viewModels()

    /**
     * The web view is only touched when the flyer script URL is set. A null load URL is passed on
     * as an empty string.
     */
    private fun setupFlyerWebView(webView: WebView) {
        if (rewardManager.missionConfig.flyerJsUrl.isNotBlank()) {
            rewardManager.setupWebView(webView, mLoadUrl.orEmpty())
        }
    }

    @Composable
    override fun ComposeContent(
        viewModel: SlideWebViewModel,
        onClickListeners: SlideWebViewOnClickListeners,
        themeType: ThemeType,
        onWebViewCreated: (WebView) -> Unit,
    ) {
        FlyerTab(
            webViewUiState = viewModel.webViewUiState.collectAsStateWithLifecycle().value,
            themeType = themeType,
            onCloseClick = onClickListeners.closeOnClick,
            onWebViewUpdate = onWebViewCreated,
        )
    }

    /**
     * Setting the result just before the base finish means every close that goes through finish
     * reports RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    companion object {
        /**
         * The URL travels under the "LpUrl" extra key, so whatever reads it must use the same key.
         */
        fun getIntent(
            context: Context,
            url: String
        ): Intent {
            val intent = Intent(context, FlyerTabActivity::class.java)
            intent.putExtra("LpUrl", url)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The previous screen is fixed to the home screen, whatever screen actually launched this
        // activity.
        trackBehaviorEventUseCase.trackAsync(
            GenericBehaviorAction.OpenFlyer(
                actionData =
                    GenericBehaviorActionData.OpenFlyer(
                        previous = TrackingScreen.HomeScreen.value,
                    ),
            ),
        )
        // This runs after the open event is queued, so the event is not tagged with the flyer
        // screen.
        slideApp.setCurrentTrackingScreen(TrackingScreen.FlyerScreen)

        // Reward features are only active when a flyer script URL is configured
        if (rewardManager.missionConfig.flyerJsUrl.isNotBlank()) {
            rewardManager.bindRewardListener(this, this, this)
            rewardViewModel.addBannerToView(this, findViewById(android.R.id.content))
        }

        // This runs when the web view is created, which is before any page loads, so reward setup
        // is in place for the first page.
        onWebViewSetUp = { webView ->
            setupFlyerWebView(webView)
        }

        // Inject the flyer script into the loaded page
        onPageLoadFinished = { webView ->
            if (rewardManager.missionConfig.flyerJsUrl.isNotBlank()) {
                // Fetching the script suspends, so it runs in lifecycleScope and stops if the
                // activity is destroyed. A blank script or a null web view skips injection.
                // Because this callback fires on every page-load finish, each navigation injects
                // the script again.
                lifecycleScope.launch {
                    val flyerJsCode = rewardManager.getFlyerJsCode()
                    if (flyerJsCode.isNotBlank()) {
                        webView?.evaluateJavascript(flyerJsCode) {
                            Timber.d("Injected flyer js code")
                        }
                    }
                }
            }
        }
    }

    /**
     * Only token expiry is handled. The refresh runs in a coroutine so the callback returns at
     * once.
     */
    override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        if (status == RakutenRewardSDKStatus.TOKENEXPIRED) {
            lifecycleScope.launch {
                rewardManager.setAccessToken()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Registration needs both a script URL and the enabled flag. onStop checks the same pair
        // before removing the listener.
        if (rewardManager.missionConfig.flyerJsUrl.isNotBlank()) {
            if (rewardManager.missionConfig.isEnabled) {
                RakutenReward.addRakutenRewardListener(this)
            } else {
                Timber.d("Mission feature is disabled in remote config")
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (rewardManager.missionConfig.flyerJsUrl.isNotBlank()) {
            if (rewardManager.missionConfig.isEnabled) {
                RakutenReward.removeRakutenRewardListener(this)
            } else {
                Timber.d("Mission feature is disabled in remote config")
            }
        }
    }

    /**
     * Consent, claim and user-update events need no handling on this screen.
     */
    override fun onSDKConsentPresented() {
    }

    override fun onSDKConsentClosed() {
    }

    override fun onSDKClaimPresented(missionAchievementData: MissionAchievementData) {
    }

    override fun onSDKClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus
    ) {
    }

    override fun onUserUpdated(user: RakutenRewardUser) {
    }

    /**
     * A banner appears only for custom achievements, only when the script URL is set, and only
     * when the SDK's UI is enabled. runOnUiThread moves the view change onto the main thread if
     * the SDK calls from another thread.
     */
    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
        if (rewardManager.missionConfig.flyerJsUrl.isNotBlank() && achievement.custom) {
            if (RakutenRewardConfig.isUiEnabled()) {
                runOnUiThread {
                    rewardViewModel.showAchievementBanner(achievement)
                }
            }
        }
    }
}
