/*
 * Picks an onboarding setup from the engagement status that the tracking service reports, records
 * step 1 completion, and turns the stored theme mode into a theme. setupEngagement must be called
 * from a coroutine, while setStep1Done launches its own.
 */
package jp.co.valvilio.slide.webview.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.splash.EngagementStatus
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.service.content.UserRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.launch

class OnboardingTutorialViewModel @Inject constructor(
    private val adTrackingService: AdTrackingService,
    private val userRepository: UserRepository,
    private val appPref: AppPref
) : ViewModel() {
    val landingPageUrl: String = "https://screen.example/contents/onboarding/app/android.html"

    /**
     * New users are logged out and their lucky-coin status reloaded, and returning users get step
     * 1 marked done. Any other status changes nothing and is returned as is.
     */
    suspend fun setupEngagement(): EngagementStatus {
        val status = adTrackingService.fetchEngagementStatus()
        when (status) {
            EngagementStatus.NEW_USER -> {
                userRepository.logoutUser()
                userRepository.loadLuckyCoinStatus()
            }
            EngagementStatus.RETURNING_USER -> {
                appPref.setStep1Done()
            }
            else -> {}
        }
        return status
    }

    fun setStep1Done() {
        appPref.setStep1Done()
        // The preference is written before launching, so step 1 stays marked even if this
        // viewModelScope tracking job is cancelled when the view model clears.
        viewModelScope.launch {
            adTrackingService.trackEvent("step_1")
        }
    }

    fun getTheme(): ThemeType = ThemeType.fromThemeMode(appPref.themeMode)
}
