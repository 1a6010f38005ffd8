/*
 * Reads the back stack from stateHolder on each call: key 0 returns a new list of only the entries
 * whose destination navigator is named "composable", in back stack order, and any other key
 * returns the count of all entries.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class ComposableEntryFilter(val stateHolder: State<List<NavBackStackEntry>>, val key: Int) : () -> Any {
    override fun invoke(): Any {
        when (key) {
            0 -> {
                val destination = ArrayList<NavBackStackEntry>()
                stateHolder.value.forEach { entry ->
                    if (entry.destination.navigatorName == "composable") {
                        destination.add(entry)
                    }
                }
                return destination
            }
            else -> {
                return stateHolder.value.size
            }
        }
    }
}
