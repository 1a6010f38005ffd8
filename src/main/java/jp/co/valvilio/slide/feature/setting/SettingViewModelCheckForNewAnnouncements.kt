package jp.co.valvilio.slide.feature.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SettingViewModel.checkForNewAnnouncements() {
    // Cancelled with the view model if it is cleared mid-fetch.
    viewModelScope.launch {
        announcementRepository.fetchRelevantAnnouncements()
    }
}
