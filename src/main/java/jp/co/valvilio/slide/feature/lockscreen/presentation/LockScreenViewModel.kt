/*
 * Tracks the opening of the lock screen by sending an OpenLock behavior event that names the
 * previously tracked screen, and then recording the lock screen as the current tracking screen.
 */
package jp.co.valvilio.slide.feature.lockscreen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class LockScreenViewModel @Inject constructor(
    private val slideApp: SlideApp,
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase
): ViewModel() {
    /** The app object that records the current tracking screen (the lock screen resets it on close). */
    val tracker: SlideApp get() = slideApp

    fun onLockScreenOpen() {
        viewModelScope.launch(Dispatchers.IO) {
            val openLockBehaviorAction = GenericBehaviorAction.OpenLock(
                actionData = GenericBehaviorActionData.OpenLock(
                    previous = slideApp.trackingScreen.value
                )
            )

            trackBehaviorEventUseCase.performTracking(openLockBehaviorAction)

            // Runs on the IO dispatcher after the tracking call returns, so this write comes after
            // the previous screen was read into the event.
            slideApp.currentTrackingScreen = TrackingScreen.LockScreen
        }
    }
}
