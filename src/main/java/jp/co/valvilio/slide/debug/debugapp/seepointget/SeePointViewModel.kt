/*
 * Holds the debug screen's state in a single flow, and both sound fields are seeded from the
 * stored point sound preference. The activity edits the mutable flow directly for some fields and
 * through these methods for others, and it reads uiState.
 */
package jp.co.valvilio.slide.debug.debugapp.seepointget

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.common.AppPref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SeePointViewModel @Inject constructor(
    appPref: AppPref
) : ViewModel() {
    val mutableUiState = MutableStateFlow(
        SeePointScreenState(
            isPointSoundEnabled = appPref.pointSoundSetting,
            devicePointSoundSetting = appPref.pointSoundSetting,
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Changes only the screen's switch, while devicePointSoundSetting keeps the stored value.
     */
    fun setPointSound(switchState: Boolean) {
        mutableUiState.update {
            it.copy(isPointSoundEnabled = switchState)
        }
    }

    // The icon slider is only usable when the icon is not chosen at random
    fun setRandomIcon(switchState: Boolean) {
        mutableUiState.update {
            it.copy(
                isRandomIcon = switchState,
                isIconSliderEnabled = !switchState
            )
        }
    }
}
