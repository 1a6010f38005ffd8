/*
 * Passes the inverse of a flag from a debug search state to the stored callback and returns Unit.
 * The incoming Boolean is unboxed but its value is not used, so a null or non-Boolean argument
 * still throws. Case 0 flips the tutorial-seen flag, and any other case flips the search-seen
 * flag.
 */
package unnamed;

import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DebugSearchToggle implements Function1 {
    public final int caseId;
    public final Function1 callback;
    public final SearchDebugViewModel.DebugSearchState state;

    public DebugSearchToggle(Function1 callback, SearchDebugViewModel.DebugSearchState debugSearchState, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
        this.state = debugSearchState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        switch (this.caseId) {
            case 0:
                // Reads the flag from the state captured at construction, not a fresh one, so
                // later state changes are not seen by this object.
                Boolean tutorialToggled = !this.state.getHasTutorialBeenSeen();
                this.callback.invoke(tutorialToggled);
                return Unit.INSTANCE;
            default:
                Boolean searchToggled = !this.state.getHasUserSeenSearch();
                this.callback.invoke(searchToggled);
                return Unit.INSTANCE;
        }
    }
}
