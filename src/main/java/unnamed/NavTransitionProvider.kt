/*
 * Builds the ContentTransform for a navigation change from the supplied enter, exit and size
 * lambdas plus a z-index. progressMap keeps one float per back stack entry id. Each call reads the
 * initial entry's value and writes the target's, so values build up across successive navigations.
 * A move to a different entry goes one step up or one step down, depending on two flags.
 */
package unnamed

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

class NavTransitionProvider(
    val progressMap: MutableObjectFloatMap<String>,
    val navigator: ComposeNavigator,
    val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    val sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?,
    val backStackState: State<List<NavBackStackEntry>>,
    val exitingStack: MutableState<Boolean>
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ContentTransform> {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ContentTransform {
        var fromStack = scope.initialState
        var toStack = scope.targetState
        // If the entry being left is no longer on the back stack, there is no animation at all and
        // progressMap is not touched.
        if (!backStackState.value.contains(fromStack)) {
            return EnterTransition.None togetherWith ExitTransition.None
        }

        var fromId = fromStack.id
        var progressMap = this.progressMap
        // The initial entry's value is created as 0 on first use; the target gets it shifted by one.
        var startingValue = if (fromId in progressMap) {
            progressMap[fromId]
        } else {
            progressMap[fromId] = 0.0f
            0.0f
        }

        if (toStack.id != fromStack.id) {
            // If either flag is true the target gets one less, otherwise one more. Example:
            // leaving an entry stored at 2.0 gives the target 3.0, or 1.0 when navigator.d or
            // exitingStack is set.
            if (navigator.d.value || exitingStack.value) {
                startingValue = startingValue - 1.0f
            } else {
                startingValue = startingValue + 1.0f
            }
        }

        // This is written even when both ids match, which stores the unchanged value again.
        progressMap[toStack.id] = startingValue

        return ContentTransform(
            enterTransition.invoke(scope),
            exitTransition.invoke(scope),
            startingValue,
            sizeTransform.invoke(scope),
        )
    }
}
