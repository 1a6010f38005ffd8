/*
 * Drives an onboarding tutorial screen shown in a web view. It exposes a UI state whose loading
 * flag turns true 500 ms after collection starts. It also fetches an engagement status and,
 * depending on the result, marks step 1 done or clears the stored reward and user data.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.feature.home.splash.EngagementStatus
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.webview.presentation.WebViewUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingTutorialViewModel
@Inject
constructor(
    private val adTrackingService: AdTrackingService,
    private val userRepository: UserRepository,
    private val appPref: AppPref,
    private val dispatchers: Dispatchers,
    private val appConfigHolder: AppConfigHolder,
) : ViewModel() {

    // Read from the config holder on every access rather than cached here.
    val pointAdInfoText: String
        get() = appConfigHolder.getPointAdInfoText()

    private val mutableWebViewUiState =
        MutableStateFlow(
            WebViewUiState(
                uiComponents =
                    buildSet {
                        add("top-bar")
                        add("close")
                        add("points")
                        add("engage-loading")
                        // The flag is read once, when the ViewModel is built, so later config
                        // changes don't alter this set.
                        if (appConfigHolder.pointAdInfoEnabled) add("point-ad-info")
                    },
                false,
                0,
                false,
                "",
                false,
                webViewUrl = "https://screen.example/contents/onboarding/app/android.html",
            )
        )

    // With WhileSubscribed(0), sharing stops as soon as the last collector leaves. A new collector
    // then triggers onStart again.
    val webViewUiState: StateFlow<WebViewUiState> =
        mutableWebViewUiState
            .onStart {
                // Each such restart launches another 500 ms timer. Nothing sets hasLoadingEnded
                // back to false, so the extra updates change nothing.
                viewModelScope.launch(dispatchers.io) {
                    delay(500L)
                    mutableWebViewUiState.update { it.copy(hasLoadingEnded = true) }
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(0),
                initialValue = mutableWebViewUiState.value,
            )

    /** Fetches the engagement status and updates the local user state according to it. */
    suspend fun setupEngagement() =
        adTrackingService.fetchEngagementStatus().also { status ->
            when (status) {
                // This path stores step 1 but, unlike setStep1Done, sends no "step_1" event.
                EngagementStatus.SUCCESSFUL -> appPref.setStep1Done()
                EngagementStatus.POINTS_NOT_AWARDED -> {}
                // The status is still returned to the caller through also after the data is
                // cleared.
                EngagementStatus.NETWORK_ERROR -> {
                    userRepository.resetRewardState()
                    userRepository.clearUserData()
                }
            }
        }

    // Stores step 1 before sending the matching tracking event.
    fun setStep1Done() {
        appPref.setStep1Done()
        adTrackingService.sendEvent("step_1")
    }
}
