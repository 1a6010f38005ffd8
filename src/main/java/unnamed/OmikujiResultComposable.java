/*
 * Recomposition lambda that re-runs OmikujiResultContent with every argument captured at the
 * earlier call. It has no kind switch, so invoke always makes the same call. It passes the prize,
 * text, item list, flag, list state, item set and all three callbacks through unchanged. Only the
 * changed flags are adjusted on the way.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize;
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OmikujiResultComposable implements Function2 {
    public final OmikujiPrize prize;
    public final String text;
    public final List items;
    public final boolean flag;
    public final LazyListState listState;
    public final Set itemSet;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function2 pairCallback;
    /**
     * The caller's changed flags; invoke sets the low force bit before updateChangedFlags, so 8
     * becomes 9.
     */
    public final int changedFlags;
    /**
     * Passed through as-is, without the low-bit adjustment applied to changedFlags.
     */
    public final int defaultFlags;

    public OmikujiResultComposable(OmikujiPrize omikujiPrize, String text, List items, boolean flag, LazyListState lazyListState, Set itemSet, Function1 firstCallback, Function1 secondCallback, Function2 pairCallback, int changedFlags, int defaultFlags) {
        this.prize = omikujiPrize;
        this.text = text;
        this.items = items;
        this.flag = flag;
        this.listState = lazyListState;
        this.itemSet = itemSet;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.pairCallback = pairCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The runtime's changed Integer on the next line is never read for its value; getClass
        // only checks it, and null throws NullPointerException.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        OmikujiResultScreenKt.OmikujiResultContent(this.prize, this.text, this.items, this.flag, this.listState, this.itemSet, this.firstCallback, this.secondCallback, this.pairCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
