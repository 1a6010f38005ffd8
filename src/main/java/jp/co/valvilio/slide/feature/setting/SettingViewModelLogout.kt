package jp.co.valvilio.slide.feature.setting

import androidx.lifecycle.viewModelScope
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.feature.setting.presentation.SettingsActions
import kotlinx.coroutines.launch

internal fun SettingViewModel.logout() {
    viewModelScope.launch {
        firebaseTrackingService.logEvent(null, "menu_logout_ok_click")
        // The map lookup is nullable, so a missing key counts as disabled.
        if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true) {
            announcementRepository.clearAnnouncementsData()
        }
        userRepository.fetchRewardInfo()

        // Sent only after the reward info fetch returns.
        actionChannel.send(SettingsActions.NavigateToHome)
    }
}
