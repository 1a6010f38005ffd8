/*
 * Hosts the announcements flow inside its own theme, with a local navigation controller that
 * starts on the announcement list and switches destinations with no animation. AnnouncementGraph
 * builds the destinations from the host's callbacks and this controller.
 */
package jp.co.valvilio.slide.feature.settings.announcements.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import jp.co.valvilio.slide.feature.settings.announcements.ui.AnnouncementTheme

@Composable
fun AnnouncementNavHost(
    modifier: Modifier,
    showErrorPopup: () -> Unit,
    darkTheme: Boolean,
    onClose: () -> Unit,
) {
    AnnouncementTheme(darkTheme) {
        // Remembered so the same controller and back stack persist across recompositions.
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = AnnouncementHome,
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            builder = AnnouncementGraph(showErrorPopup, onClose, navController),
        )
    }
}
