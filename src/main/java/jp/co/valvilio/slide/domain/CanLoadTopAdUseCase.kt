package jp.co.valvilio.slide.domain

import android.content.Context
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CanLoadTopAdUseCase @Inject constructor(
    private val context: Context,
    private val userLiveMonitor: UserLiveMonitor,
    private val loginFlowHelper: LoginFlowHelper,
    private val tutorialHelper: TutorialHelper,
    private val appPref: AppPref
) {

    /**
     * Checks if the top ad can be loaded based on several conditions:
     * - Internet connectivity is validated.
     * - User is eligible according to the live monitor or the login flow.
     * - Tutorial V2 and its step 2 have been seen.
     * - Steps 1 and 3 are visible (only checked if [networkAvailabilityFlag] is true).
     *
     * @param networkAvailabilityFlag Whether the step 1 and step 3 visibility is also required.
     * @return True if all conditions are met, false otherwise.
     */
    fun canLoadTopAd(networkAvailabilityFlag: Boolean): Boolean {
        // Despite its name, this holds the connectivity check result, not a permission.
        val hasDisplayPermission = context.isInternetValidated()

        val isUserEligible = userLiveMonitor.isPointUserActive() || loginFlowHelper.isPointUser()

        val isV2SeenOnce = tutorialHelper.wasTutorialV2Seen
        val isV2Step2Seen = tutorialHelper.wasTutorialV2Step2Seen

        // Both step 1 and step 3 flags must be set. This only counts when networkAvailabilityFlag
        // is true.
        val isV2Step1Applicable =
            appPref.step1Visibility && appPref.step3Visibility

        // Every check above has already run, so each getter is read on every call even if an
        // earlier one is false.
        val conditionsMetForAdDisplay =
            isV2SeenOnce && isUserEligible && isV2Step2Seen && hasDisplayPermission

        // When the flag is false, the step prefs are read but ignored.
        return if (networkAvailabilityFlag) conditionsMetForAdDisplay && isV2Step1Applicable
        else conditionsMetForAdDisplay
    }
}
