/*
 * Reads an engagement status from the ad tracking service, acts on it, and hands it back to the
 * caller; it also exposes the stored theme and the step-3 flag held in AppPref.
 */
package jp.co.valvilio.slide.common.splash

import androidx.lifecycle.ViewModel
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.service.content.UserRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val adTrackingService: AdTrackingService,
    private val userRepository: UserRepository,
    private val appPref: AppPref
) : ViewModel() {

    /**
     * Being a suspend function, it must be called from a coroutine, and it returns the same status
     * it fetched.
     */
    suspend fun setupEngagement(): EngagementStatus {
        val status = adTrackingService.getEngagementStatus()
        // Branches on the declaration order of EngagementStatus
        when (status.ordinal) {
            // For the first-declared status, user data is cleared, then refreshed, then the
            // "step_3" event is sent, in that order.
            0 -> {
                userRepository.clearUserData()
                userRepository.refreshUserData()
                adTrackingService.sendEvent("step_3")
            }
            // The second-declared status only sets the step-3 flag, and later constants do
            // nothing, so reordering EngagementStatus changes which branch runs.
            1 -> appPref.setStep3Done()
            else -> Unit
        }
        return status
    }

    fun getThemeType(): ThemeType =
        ThemeType.fromMode(appPref.getThemeMode())

    fun setStep3Done() {
        appPref.setStep3Done()
    }
}
