package jp.co.valvilio.slide.feature.announcements.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.announcements.screen.AnnouncementDetailsScreen

internal fun NavGraphBuilder.announcementDetailsRoute(onBack: () -> Unit) {
    // The announcement is read back from the route arguments, so it is the value that was passed
    // to navigate.
    composable<AnnouncementDetails> { backStackEntry ->
        val route: Announcement = backStackEntry.toRoute<AnnouncementDetails>().announcement
        AnnouncementDetailsScreen(
            route,
            onBack
        )
    }
}
