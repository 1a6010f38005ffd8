/*
 * Records in the shared flag that an entry was seen. It then passes navController.a the backStack
 * entries from the shared start index through that entry and moves the index past it.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref

class NavBackStackFilter(
    val foundFlag: Ref.BooleanRef,
    val backStack: ArrayList<NavBackStackEntry>,
    val startIndex: Ref.IntRef,
    val navController: NavControllerImpl,
    val args: Bundle,
) : Function1<NavBackStackEntry, Unit> {
    override fun invoke(entry: NavBackStackEntry) {
        foundFlag.element = true
        val index = backStack.indexOf(entry)
        val savedEntries: List<NavBackStackEntry> =
            if (index != -1) {
                val toIndex = index + 1
                // With start 0 and the entry at index 2, indices 0-2 are passed and start becomes
                // 3. subList throws if start exceeds index+1.
                val subList = backStack.subList(startIndex.element, toIndex)
                startIndex.element = toIndex
                subList
            } else {
                emptyList()
            }
        val destination = entry.destination
        navController.a(destination, args, entry, savedEntries)
    }
}
