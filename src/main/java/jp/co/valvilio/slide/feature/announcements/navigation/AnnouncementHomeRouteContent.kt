/*
 * Registers the announcement list destination in a navigation graph. It gets the list view model
 * from Hilt, collects its state with lifecycle awareness and renders it, with user events wired
 * back to the view model. One-off actions that the view model emits are passed on to the host's
 * callbacks, so closing, error display and moving to details are decided outside this destination.
 */
package jp.co.valvilio.slide.feature.announcements.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.valvilio.slide.core.util.observeImmediate
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementScreenAction
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel
import jp.co.valvilio.slide.feature.announcements.screen.AnnouncementScreen
import kotlinx.coroutines.Dispatchers

internal fun NavGraphBuilder.announcementHomeRoute(
    onShowError: () -> Unit,
    onClose: () -> Unit,
    onAnnouncementClick: (Announcement) -> Unit
) {
    composable<AnnouncementHome> {
        val owner: LifecycleOwner = LocalLifecycleOwner.current
        val announcementViewModel: AnnouncementViewModel = hiltViewModel()
        val state = announcementViewModel.announcementState.collectAsStateWithLifecycle()
        // Keyed on the lifecycle owner, so the action observer is set up again only when the owner
        // changes, not on every recomposition.
        LaunchedEffect(owner) {
            // Forward one-off screen actions to the host's callbacks.
            announcementViewModel.action.observeImmediate(owner, Dispatchers.Main.immediate) { action ->
                when (action) {
                    is AnnouncementScreenAction.ShowError -> onShowError()
                    AnnouncementScreenAction.Close -> onClose()
                    is AnnouncementScreenAction.NavigateToAnnouncementDetails ->
                        onAnnouncementClick(action.announcement)
                }
            }
        }
        // Clicks and close go to the view model rather than straight to the host. The host hears
        // about them only through the actions handled above.
        AnnouncementScreen(
            state.value,
            announcementViewModel::onClose,
            announcementViewModel::onAnnouncementClick,
            announcementViewModel::markAllAnnouncementsRead
        )
    }
}
