/*
 * Registers the announcement list destination and connects its view model to the host's callbacks.
 * The view model's state is collected into Compose and passed to the screen, whose user events go
 * to view model methods. The view model's one-off actions are observed inside an effect and mapped
 * to the error popup, close and detail navigation callbacks.
 */
package jp.co.valvilio.slide.feature.settings.announcements.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import jp.co.valvilio.slide.core.util.observe
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.settings.announcements.presentation.AnnouncementScreenAction
import jp.co.valvilio.slide.feature.settings.announcements.presentation.AnnouncementViewModel
import jp.co.valvilio.slide.feature.settings.announcements.screen.AnnouncementScreen
import kotlinx.coroutines.Dispatchers

fun NavGraphBuilder.announcementHomeRoute(
    showErrorPopup: () -> Unit,
    onClose: () -> Unit,
    onAnnouncementClick: (Announcement) -> Unit,
) {
    composable<AnnouncementHome> {
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModel = hiltViewModel<AnnouncementViewModel>()
        // Collection pauses while the lifecycle is below STARTED and resumes on return, so the
        // state is not gathered while the screen is hidden.
        val state by viewModel.announcementState.collectAsStateWithLifecycle()
        // Keyed on the lifecycle owner, so the subscription restarts if the owner changes and is
        // cancelled when this destination leaves composition.
        LaunchedEffect(lifecycleOwner) {
            // Gets the lifecycle owner and Dispatchers.Main.immediate; each of the three handled
            // action types calls one host callback.
            viewModel.action.observe(lifecycleOwner, Dispatchers.Main.immediate) { action ->
                when (action) {
                    is AnnouncementScreenAction.ShowError -> {
                        showErrorPopup()
                    }

                    AnnouncementScreenAction.Close -> {
                        onClose()
                    }

                    is AnnouncementScreenAction.NavigateToAnnouncementDetails -> {
                        onAnnouncementClick(action.announcement)
                    }
                }
            }
        }
        AnnouncementScreen(
            state,
            viewModel::onClose,
            viewModel::onAnnouncementClick,
            viewModel::markAllAnnouncementsRead,
        )
    }
}
