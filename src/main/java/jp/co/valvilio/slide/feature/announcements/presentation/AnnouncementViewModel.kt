/*
 * Exposes announcements from the repository as screen state and sends one-off screen actions
 * through a channel. Each repository result becomes a Loading, Error or Success state. An Error
 * result also sends ShowError before the state changes. Click and close handlers send navigation
 * or close actions on the same channel. The screen should collect both announcementState and
 * action.
 */
package jp.co.valvilio.slide.feature.announcements.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.data.announcements.domain.model.AnnouncementResult
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AnnouncementViewModel @Inject constructor(
    private val announcementRepository: AnnouncementRepository,
) : ViewModel() {
    /**
     * Created with no capacity, so each send suspends until a collector receives it, and
     * receiveAsFlow hands each action to just one collector.
     */
    private val actionChannel = Channel<AnnouncementScreenAction>()
    private val actionFlow = actionChannel.receiveAsFlow()

    val announcementState: StateFlow<AnnouncementState> =
        announcementRepository
            .getRelevantAnnouncements().onEach { result ->
                if (result is AnnouncementResult.Error) {
                    // This send suspends the upstream flow, so the Error state appears only after
                    // something collects action.
                    actionChannel.send(AnnouncementScreenAction.ShowError)
                }
            }.map { result ->
                when (result) {
                    AnnouncementResult.Loading -> AnnouncementState.Loading
                    is AnnouncementResult.Error -> AnnouncementState.Error
                    is AnnouncementResult.Success -> AnnouncementState.Success(
                        announcements = result.announcements,
                    )
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L),
                initialValue = AnnouncementState.Loading,
            )

    val action: Flow<AnnouncementScreenAction>
        get() = actionFlow

    fun onAnnouncementClick(announcement: Announcement) {
        // The navigation action is sent only after markAsRead returns; if markAsRead throws, no
        // navigation is sent.
        viewModelScope.launch {
            // 1. Mark the specific item as read
            announcementRepository.markAsRead(announcement.id)

            // 2. Navigate to the details of the clicked item
            actionChannel.send(
                AnnouncementScreenAction.NavigateToAnnouncementDetails(announcement),
            )
        }
    }

    fun markAllAnnouncementsRead() {
        viewModelScope.launch {
            announcementRepository.refreshAnnouncements()
        }
    }

    fun onClose() {
        viewModelScope.launch {
            actionChannel.send(AnnouncementScreenAction.Close)
        }
    }
}
