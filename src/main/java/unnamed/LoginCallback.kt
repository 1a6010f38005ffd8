/*
 * Reacts to a setting loaded during login by emitting either a navigation event or an error on the
 * view model. callbackType decides whether data is cast to a maintenance model or a version model,
 * and an argument of the other type fails that cast.
 */
package unnamed

import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.feature.onboarding.login.LoginNavigationEvent
import jp.co.valvilio.slide.feature.onboarding.login.LoginScreenError
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel

/**
 * Handles a [MaintenanceModel] when [callbackType] is 0, a [VersionModel] otherwise.
 */
class LoginCallback(val viewModel: LoginViewModel, val callbackType: Int) : (Any) -> Unit {

    override fun invoke(data: Any) {
        when (callbackType) {
            0 -> {
                val maintenanceModel = data as MaintenanceModel
                // Nothing is emitted when maintenance is off.
                if (maintenanceModel.maintenanceStatus) {
                    // Maintenance in progress: go to the trend demo page
                    with(viewModel) { _navigationEvents.emitEvent(LoginNavigationEvent.NavigateToTrendDemo) }
                }
            }
            else -> {
                val versionModel = data as VersionModel
                // A missing forceUpdateMode preference counts as false, so in that case the
                // update-required error is emitted.
                if (viewModel.appPrefLazy.get().prefs.getBoolean("forceUpdateMode", false)) {
                    // Skip update error
                    with(viewModel) { _navigationEvents.emitEvent(LoginNavigationEvent.NavigateToTrendDemo) }
                } else {
                    with(viewModel) { _errors.emitEvent(LoginScreenError.UpdateRequiredError(
                            versionModel
                        )) }
                }
            }
        }
    }
}
