package jp.co.valvilio.slide.feature.announcements.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlin.reflect.typeOf
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.announcements.screen.AnnouncementDetailsScreen

internal fun NavGraphBuilder.announcementDetailsRoute(onBack: () -> Unit) {
    // The announcement is read back from the route arguments, so it is the value that was passed
    // to navigate.
    // The whole Announcement goes into the route, so it is serialized through AnnouncementType.
    composable<AnnouncementDetails>(
        typeMap = mapOf(typeOf<Announcement>() to AnnouncementType)
    ) { backStackEntry ->
        val route: Announcement = backStackEntry.toRoute<AnnouncementDetails>().announcement
        AnnouncementDetailsScreen(
            route,
            onBack
        )
    }
}
