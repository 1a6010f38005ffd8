/*
 * Shows the privacy management screen with edge-to-edge layout chosen by a config flag, then flags
 * the app as opened from a fragment-embedded activity before setting content. The toggle's checked
 * state is collected from UserViewModel's privacyManagementState, and taps call
 * togglePrivacyManagement, so the view model owns that state.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository

@AndroidEntryPoint
class PrivacyManagementActivity : Hilt_PrivacyManagementActivity() {

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var slideApp: SlideApp

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    private val userViewModel: UserViewModel by viewModels()

    /**
     * Not cached: every read queries the repository, so each use gets the current theme.
     */
    private val userSelectedTheme: ThemeType
        get() = themeRepository.getUserSelectedTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Comparing with true sends a missing key (null) to the disable branch.
        if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.PrivacyManagement] == true) {
            // Light status bar mode for every theme except DARK.
            val isLightStatusMode = userSelectedTheme != ThemeType.DARK
            ViewUtils.enableEdgeToEdge(this, isLightStatusMode)
        } else {
            ViewUtils.disableEdgeToEdge(this)
        }

        slideApp.fromFragmentEmbeddedActivity = true

        setContent {
            PrivacyManagementScreen(theme = userSelectedTheme,
                checked = userViewModel.privacyManagementState.collectAsState().value,
                onToggleClick = ::onPrivacyManagementClicked,
                onCloseClick = ::finish)
        }
    }

    private fun onPrivacyManagementClicked() {
        userViewModel.togglePrivacyManagement()
    }
}
