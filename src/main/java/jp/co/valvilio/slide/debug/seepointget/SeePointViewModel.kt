/*
 * Keeps all preview state in one flow. The view model and the activity's listeners update the
 * mutable flow, and the screen observes the read-only uiState view of it.
 */
package jp.co.valvilio.slide.debug.seepointget

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SeePointViewModel
    @Inject
    constructor(
        appPref: AppPref,
        internal val themeRepository: ThemeRepository
    ) : ViewModel() {
        // Both sound fields start from the stored preference. Only isPointSoundEnabled changes
        // later, so devicePointSoundSetting keeps the value read at construction.
        internal val mutableUiState =
            MutableStateFlow(
                SeePointScreenState(
                    isPointSoundEnabled = appPref.pointSoundSetting,
                    devicePointSoundSetting = appPref.pointSoundSetting,
                )
            )

        // This is a read-only view of the same flow, so updates to mutableUiState appear here.
        val uiState: StateFlow<SeePointScreenState> = mutableUiState.asStateFlow()

        fun hasThemeExpired(themeType: ThemeType): Boolean {
            // The theme has expired when the repository reports it unavailable.
            return themeRepository.isThemeUnavailable(themeType)
        }

        fun setPointSound(switchState: Boolean) {
            mutableUiState.update { it.copy(isPointSoundEnabled = switchState) }
        }

        // Random mode and the slider stay opposite. Turning random on disables manual icon choice,
        // and turning it off enables the slider.
        fun setRandomIcon(switchState: Boolean) {
            mutableUiState.update {
                it.copy(
                    isRandomIcon = switchState,
                    isIconSliderEnabled = !switchState
                )
            }
        }
    }
