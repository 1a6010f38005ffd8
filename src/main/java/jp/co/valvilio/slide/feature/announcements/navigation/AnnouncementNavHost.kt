/*
 * Hosts the announcements flow inside AnnouncementTheme with its own nav controller, starting at
 * the list destination. Clicking an announcement pushes a details destination that carries that
 * announcement, and back from details pops the stack. Closing and error display go to the caller's
 * callbacks. Enter and exit transitions are both set to none.
 */
package jp.co.valvilio.slide.feature.announcements.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementTheme

@Composable
fun AnnouncementNavHost(
    modifier: Modifier?,
    showErrorPopup: () -> Unit,
    darkTheme: Boolean,
    onClose: () -> Unit
) {
    AnnouncementTheme(darkTheme) {
        val navController: NavHostController = rememberNavController()
        // Both transition lambdas are remembered, so NavHost receives the same instances on each
        // recomposition.
        val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) =
            remember<AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition> { { EnterTransition.None } }
        val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) =
            remember<AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition> { { ExitTransition.None } }
        // Keyed on both callbacks and the controller, so a new callback from the caller rebuilds
        // the graph builder instead of keeping an old captured one.
        val announcementNavGraph: NavGraphBuilder.() -> Unit = remember<NavGraphBuilder.() -> Unit>(
            showErrorPopup, onClose, navController
        ) {
            {
                announcementHomeRoute(
                    onShowError = showErrorPopup,
                    onClose = onClose,
                    onAnnouncementClick = { announcement ->
                        navController.navigate(AnnouncementDetails(announcement))
                    }
                )
                announcementDetailsRoute(onBack = { navController.popBackStack() })
            }
        }
        // A null modifier falls back to the empty Modifier.
        NavHost(
            navController = navController,
            startDestination = AnnouncementHome,
            modifier = modifier ?: Modifier,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            builder = announcementNavGraph
        )
    }
}
