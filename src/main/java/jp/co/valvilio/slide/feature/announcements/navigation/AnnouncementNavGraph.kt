/*
 * Registers the announcements home and details destinations on a NavGraphBuilder when invoked. A
 * tap on a home item navigates to a details route that carries the full Announcement, encoded
 * through AnnouncementType, and leaving details pops the back stack.
 */
package jp.co.valvilio.slide.feature.announcements.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import kotlin.reflect.typeOf

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement

class AnnouncementNavGraph(
    private val onBackClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        val onAnnouncementClick = { announcement: Announcement ->
            navController.navigate(
                route = AnnouncementDetails(announcement)
            )
        }
        builder.composable<AnnouncementHome> {
            AnnouncementHomeRoute(
                onBackClick = onBackClick,
                onRetryClick = onRetryClick,
                onAnnouncementClick = onAnnouncementClick
            )
        }
        // popBackStack returns false when nothing was popped, and onRetryClick then runs instead.
        val onDetailsBack = {
            if (!navController.popBackStack()) {
                onRetryClick()
            }
        }
        builder.composable<AnnouncementDetails>(
            typeMap = mapOf(typeOf<Announcement>() to AnnouncementType)
        ) {
            AnnouncementDetailsRoute(onBackClick = onDetailsBack)
        }
    }
}
