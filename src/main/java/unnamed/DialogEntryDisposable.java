/*
 * Body of a Compose DisposableEffect for one dialog back-stack entry. When the effect enters
 * composition it attaches a new BackStackEntryObserver to that entry's lifecycle. It returns a
 * dispose object built from that entry and that observer.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DialogEntryDisposable implements Function1 {
    public final NavBackStackEntry backStackEntry;
    public final boolean keepState;
    public final List entries;

    public DialogEntryDisposable(NavBackStackEntry backStackEntry, List entriesList, boolean keepState) {
        this.backStackEntry = backStackEntry;
        this.keepState = keepState;
        this.entries = entriesList;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) obj;
        NavBackStackEntry navBackStackEntry = this.backStackEntry;
        // A new observer is made on every invocation, so each run of the effect registers its own
        // instance; the list and flag are handed over as given.
        BackStackEntryObserver backStackEntryObserver = new BackStackEntryObserver(navBackStackEntry, this.entries, this.keepState);
        navBackStackEntry.getLifecycle().addObserver(backStackEntryObserver);
        return new DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1(navBackStackEntry, backStackEntryObserver);
    }
}
