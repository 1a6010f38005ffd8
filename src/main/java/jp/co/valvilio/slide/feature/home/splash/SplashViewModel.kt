/*
 * Drives the splash screen: it reads the theme and settings from AppPref and, when setupEngagement
 * is called, refreshes the engagement status from the ad tracking service and branches on the
 * result. A SUCCESSFUL status resets the reward state, sends the "step_3" event and emits
 * ShowPointUi through a channel that the UI collects as a Flow.
 */
package jp.co.valvilio.slide.feature.home.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import javax.inject.Inject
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
     * A rendezvous channel: each send suspends until a collector takes the action, and with
     * receiveAsFlow each action reaches only one collector.
     */
    private val actionChannel = Channel<SplashAction>()
    val splashAction: Flow<SplashAction> = actionChannel.receiveAsFlow()

    /**
     * The app settings the splash screen reads (point sound).
     */
    val settings: AppPref
        get() = appPref

    fun getThemeType(): ThemeType {
        return ThemeType.fromValue(appPref.getThemeMode())
    }

    fun setStep3Done() {
        appPref.setStep3Done()
    }

    fun setupEngagement() {
        viewModelScope.launch {
            // Only SUCCESSFUL and POINTS_NOT_AWARDED lead to any work; every other status is
            // ignored.
            val oldStatus = adTrackingService.refreshEngagementStatus()
            when (oldStatus) {
                EngagementStatus.SUCCESSFUL -> {
                    userRepository.resetRewardState()
                    adTrackingService.sendEvent("step_3")
                    sendAction(SplashAction.ShowPointUi)
                }
                // Marks step 3 done without showing the point UI.
                EngagementStatus.POINTS_NOT_AWARDED -> appPref.setStep3Done()
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Sends in a separate coroutine on the immediate dispatcher, so setupEngagement's coroutine
     * does not wait for the UI to collect.
     */
    private fun sendAction(action: SplashAction) = viewModelScope.launch(dispatchers.immediate) {
        actionChannel.send(action)
    }
}
