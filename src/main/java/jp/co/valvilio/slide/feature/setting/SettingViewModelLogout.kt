package jp.co.valvilio.slide.feature.setting

import androidx.lifecycle.viewModelScope
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.feature.setting.presentation.SettingsActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun SettingViewModel.logout() {
    viewModelScope.launch {
        firebaseTrackingService.logEvent(null, "menu_logout_ok_click")
        // The map lookup is nullable, so a missing key counts as disabled.
        if (appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true) {
            announcementRepository.clearAnnouncementsData()
        }
        // the user's logout (ID session, SPS token, stored user data), off the main thread as RootChecker runs it
        withContext(Dispatchers.IO) { userRepository.logout() }

        // Sent only after the logout returns.
        actionChannel.send(SettingsActions.NavigateToHome)
    }
}
