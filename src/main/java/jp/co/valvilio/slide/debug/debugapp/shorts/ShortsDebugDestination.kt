package jp.co.valvilio.slide.debug.debugapp.shorts

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi
import unnamed.NavigationAction
import unnamed.PointsAvailableChangeAction
import unnamed.RewardWatchTimeAction

/**
 * Navigation composable for the Debug Shorts main screen.
 *
 * Retrieves data from the activity and provides action handlers.
 *
 * @param activity The host activity providing state and utility methods.
 * @param navController The NavHostController for in-app navigation.
 */
class ShortsDebugDestination(
    private val activity: DebugShortsActivity,
    private val navController: NavHostController,
) {

    /**
     * Content of the Shorts Debug destination.
     * @param entry The NavBackStackEntry for this destination.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Arguments are positional and must follow the parameter order of DebugShortsScreen.
        // Reading the activity properties here makes this destination recompose when they change.
        // remember keeps each action as the same instance across recompositions.
        DebugShortsScreen(
            activity.tutorialWatched,
            remember(activity) { ShortsLaunchAction(activity, 0) },
            activity.watchTime,
            activity.pointsAvailable,
            remember(activity) { RewardWatchTimeAction(activity, 13) },
            MockVideoPointGrantConditionApi.secondsCondition,
            remember { PointsAvailableChangeAction(3) },
            remember(activity) { ShortsLaunchAction(activity, 1) },
            remember(navController) { NavigationAction(navController, 0) },
            remember(navController) { NavigationAction(navController, 1) }
        )
    }
}
