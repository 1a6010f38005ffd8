/*
 * Registers the announcement detail destination, which rebuilds its typed route from the back
 * stack entry and shows that announcement's detail screen.
 */
package jp.co.valvilio.slide.feature.settings.announcements.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import jp.co.valvilio.slide.feature.settings.announcements.screen.AnnouncementDetailScreen

fun NavGraphBuilder.announcementDetailsRoute(onBack: () -> Unit) {
    composable<AnnouncementDetails> { backStackEntry ->
        val route = backStackEntry.toRoute<AnnouncementDetails>()
        // The announcement comes from the route's own arguments, not from a view model.
        AnnouncementDetailScreen(route.announcement, onBack)
    }
}
