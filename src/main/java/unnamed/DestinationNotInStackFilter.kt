package unnamed

import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl

/**
 * Predicate that is true for destinations whose id is not a key of the controller's map.
 */
class DestinationNotInStackFilter(
    private val navController: NavControllerImpl,
    private val index: Int
) : (NavDestination) -> Boolean {
    /**
     * Matches on destination.id alone, so destinations sharing an id get the same result.
     */
    override fun invoke(destination: NavDestination): Boolean {
        return !navController.m.containsKey(destination.id)
    }
}
