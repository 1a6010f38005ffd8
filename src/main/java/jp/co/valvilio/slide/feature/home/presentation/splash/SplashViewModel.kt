/*
 * Drives the splash screen's engagement-ad step. setupEngagement asks the tracking service for a
 * status, then updates the user record, analytics and preferences to match, and may emit
 * ShowPointUi on splashAction for the screen to collect. themeType and setStep3Done read and write
 * preferences directly.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val adTrackingService: AdTrackingService,
    private val userRepository: UserRepository,
    private val appPref: AppPref,
    private val dispatchers: Dispatchers
) : ViewModel() {

    /**
     * Rendezvous channel: each send waits until a collector takes the action, and receiveAsFlow
     * hands each action to one collector only.
     */
    private val actionChannel = Channel<SplashAction>()

    val splashAction: Flow<SplashAction> = actionChannel.receiveAsFlow()

    val themeType: ThemeType
        get() {
            return ThemeType.fromThemeMode(appPref.themeMode)
        }

    fun setupEngagement() {
        viewModelScope.launch {
            when (adTrackingService.getEngagementStatus()) {
                EngagementStatus.ShowLastEngagementAd -> {
                    userRepository.onEngagementCompleted()
                    adTrackingService.sendEvent("step_3")
                    // Sent from a child coroutine on dispatchers.immediate, so the outer coroutine
                    // finishes without waiting for the screen to collect.
                    viewModelScope.launch(dispatchers.immediate) { actionChannel.send(SplashAction.ShowPointUi) }
                }
                EngagementStatus.InitSdkUsingActiveConversions -> {
                    appPref.setStep3Done()
                }
                EngagementStatus.SkipEngagementAd -> {
                }
            }
        }
    }

    fun setStep3Done() {
        appPref.setStep3Done()
    }
}
