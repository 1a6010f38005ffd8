/*
 * Links ThemeRepository to the screen. It copies each value of the repository's selection flow
 * into its UI state and forwards new selections to the repository, which emits them back through
 * that flow. On creation it also sets tracking state on the application.
 */
package jp.co.valvilio.slide.feature.setting.theme.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ThemeSettingViewModel @Inject constructor(
    val themeRepository: ThemeRepository,
    slideApp: SlideApp
) : ViewModel() {
    private val _uiState = MutableStateFlow(ThemeSettingUiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            themeRepository.userSelectedThemeFlow.collect { currentTheme ->
                _uiState.update {
                    // Keeps the existing list and replaces only the current theme. Because a
                    // StateFlow emits its value first, the stored theme shows as soon as
                    // collection starts.
                    ThemeSettingUiState(
                        themeList = it.themeList,
                        currentTheme = currentTheme
                    )
                }
            }
        }

        slideApp.fromFragmentEmbeddedActivity = true
        slideApp.setCurrentTrackingScreen(TrackingScreen.Unknown)
    }

    /**
     * Does not touch the UI state directly; the change reaches it through the flow collector in
     * init.
     */
    fun setUserSelectedTheme(themeType: ThemeType) {
        themeRepository.setUserSelectedTheme(themeType)
    }
}
