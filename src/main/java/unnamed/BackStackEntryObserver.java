/*
 * Tracks one navigation back-stack entry in a shared list by reacting to its lifecycle events. Any
 * event can add the entry, and a stop event removes it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

// Keeps the entry in the list while it is started
public final class BackStackEntryObserver implements LifecycleEventObserver {
    public final boolean retainEntry;

    public final List backStack;
    public final NavBackStackEntry entry;

    public BackStackEntryObserver(NavBackStackEntry navBackStackEntry, List list, boolean z) {
        this.retainEntry = z;
        this.backStack = list;
        this.entry = navBackStackEntry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        boolean z = this.retainEntry;
        List list = this.backStack;
        NavBackStackEntry navBackStackEntry = this.entry;
        // When retainEntry is true, every event re-adds a missing entry. This add runs before the
        // stop check, so ON_STOP still ends with the entry removed until the next event puts it
        // back.
        if (z && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }
        // The contains check keeps the list free of duplicates, since List.add would otherwise
        // append the same entry again.
        if (event == Lifecycle.Event.ON_START && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            list.remove(navBackStackEntry);
        }
    }
}
