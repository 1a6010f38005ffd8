/*
 * Hosts the theme picker. On create and on every resume, it first replaces a stored theme that is
 * no longer available. It then renders ThemeSettingsScreen from the view model's state. A tap on
 * an unavailable theme shows a toast; any other tap saves the theme through the view model. The
 * repository flow then carries the new choice back into that state, which moves the selection on
 * screen.
 */
package jp.co.valvilio.slide.feature.setting.theme.presentation

import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType

@AndroidEntryPoint
class ThemeSettingActivity : BaseTrackingActivity() {
    private val themeSettingViewModel: ThemeSettingViewModel by viewModels()

    /**
     * Keeps the last toast so the next one can cancel it.
     */
    var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this@ThemeSettingActivity)

        super.onCreate(savedInstanceState)

        // Runs before the UI is set, so the first state already reflects any fallback theme.
        themeSettingViewModel.themeRepository.resetUnavailableTheme()

        setContent {
            // Collected only while the activity is at least started, so updates made while stopped
            // arrive on return.
            val uiState by themeSettingViewModel.uiState.collectAsStateWithLifecycle()
            ThemeSettingsScreen(
                themeSettingUiState = uiState,
                // A theme whose period has ended only shows the expired toast.
                onThemeSelected = { card ->
                    if (themeSettingViewModel.themeRepository.isThemeUnavailable(card.themeType)) {
                        showAvailableExpiredToast()
                    } else {
                        setUserSelectedTheme(card.themeType)
                    }
                },
                onBack = ::finish
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Checks again on each return to the foreground against the current remote config.
        themeSettingViewModel.themeRepository.resetUnavailableTheme()
    }

    private fun setUserSelectedTheme(themeType: ThemeType) {
        themeSettingViewModel.setUserSelectedTheme(themeType)
    }

    // Replaces any toast still on screen so repeated taps do not stack them.
    private fun showAvailableExpiredToast() {
        toast?.cancel()
        toast = Toast.makeText(this, R.string.theme_setting_expired, Toast.LENGTH_SHORT).apply { show() }
    }
}
