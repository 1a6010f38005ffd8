/*
 * Calls SearchTopAnimatedSearchBar again when its recompose scope invokes this lambda with a
 * Composer and an Integer, passing the captured values in the same order the constructor received
 * them. Only changedFlags is adjusted, and otherChangedFlags is passed on as captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchTopAnimatedSearchBarV2Kt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarLambda implements Function2 {
    public final Modifier modifier;
    /**
     * flags is the composable's second argument and is separate from the two change-tracking
     * words, changedFlags and otherChangedFlags.
     */
    public final int flags;
    public final Function0 onClick;
    public final SearchEngine engine;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final String query;
    public final int changedFlags;
    public final int otherChangedFlags;

    public SearchBarLambda(Modifier modifier, int flags, Function0 onClick, SearchEngine engine, List items,
                           Function1 onSelect, Function0 onDismiss, String query, int changedFlags, int otherChangedFlags) {
        this.modifier = modifier;
        this.flags = flags;
        this.onClick = onClick;
        this.engine = engine;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.query = query;
        this.changedFlags = changedFlags;
        this.otherChangedFlags = otherChangedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composerObject = (Composer) o;
        ((Integer) o1).getClass();
        // The Integer argument is only checked with getClass(), which throws on null. Setting the
        // low bit forces the restarted call to run; for example, changedFlags of 8 becomes 9.
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SearchTopAnimatedSearchBarV2Kt.SearchTopAnimatedSearchBar(modifier, flags, onClick, engine, items, onSelect, onDismiss, query, composerObject, changedFlags2, otherChangedFlags);
        return Unit.INSTANCE;
    }
}
