/*
 * Compose restart lambda for SearchResultScreenTopBar. It holds every argument of one call, and
 * each time the runtime invokes it with a Composer it repeats the call with those same values. The
 * changed mask is recomputed from the stored one with its low bit set. The int the runtime
 * supplies is unboxed but not used. There is no kind switch, so the target is fixed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.results.SearchResultScreenTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchResultTopBarComposable implements Function2 {
    public final int changedFlags;
    public final int count;
    public final Function0 onBack;
    public final Function1 onItemSelected;
    public final Modifier modifier;
    public final SearchEngine searchEngine;
    public final Function0 onRetry;
    public final Function0 onClear;
    public final List items;
    public final String query;

    /**
     * Constructor order matches the call order except for the final int, which is the changed
     * mask; count sits between query and onClear.
     */
    public SearchResultTopBarComposable(Modifier modifier2, SearchEngine searchEngine2, List list, Function1 function1, Function0 function0, String str, int i, Function0 function02, Function0 function03, int i2) {
        this.modifier = modifier2;
        this.searchEngine = searchEngine2;
        this.items = list;
        this.onItemSelected = function1;
        this.onBack = function0;
        this.query = str;
        this.count = i;
        this.onClear = function02;
        this.onRetry = function03;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are copied in the exact order SearchResultScreenTopBar expects. Several share the
        // Function0 type, so a swap would still compile but wire the wrong callback.
        Modifier modifier2 = this.modifier;
        SearchEngine searchEngine2 = this.searchEngine;
        List list = this.items;
        Function1 function1 = this.onItemSelected;
        Function0 function0 = this.onBack;
        String str = this.query;
        int i = this.count;
        Function0 function02 = this.onClear;
        Function0 function03 = this.onRetry;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored mask of 0 becomes 1 before normalization.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SearchResultScreenTopBarKt.SearchResultScreenTopBar(modifier2, searchEngine2, list, function1, function0, str, i, function02, function03, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
