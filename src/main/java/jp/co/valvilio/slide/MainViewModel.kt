/*
 * Gives the main screen two Boolean states: whether the search-user privacy terms have been
 * agreed, and whether any unread announcements exist.
 */
package jp.co.valvilio.slide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MainViewModel @Inject constructor(
    searchUserRepository: SearchUserRepository,
    announcementRepository: AnnouncementRepository,
) : ViewModel() {

    /**
     * Passed through from the repository, so its initial value and sharing behaviour come from the
     * repository.
     */
    val searchUserState: StateFlow<Boolean> = searchUserRepository.observePrivacyAgreed()

    /**
     * Starts collecting eagerly in viewModelScope and keeps collecting until the ViewModel is
     * cleared. It reads false until the first list arrives; after that, an empty list gives false
     * and a list with one unread item gives true.
     */
    val areThereUnreadAnnouncements: StateFlow<Boolean> =
        announcementRepository.getUnreadAnnouncements()
            .map { unreadAnnouncements ->
                unreadAnnouncements.isNotEmpty()
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )
}
