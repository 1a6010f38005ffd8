/*
 * Restart lambda that redraws one of two ad shelves on the point history screen when Compose
 * recomposes it. It passes the captured list, the event handler and the composer. Type 0 calls
 * FavoriteAdShelf and any other value calls RewardedAdShelf.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.HIstoryAdShelfComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HistoryAdShelfContent implements Function2 {
    public final int type;
    public final List items;
    public final PointHistoryEventHandler eventHandler;
    public final int changed;

    /**
     * changed holds the caller's change bits from when this lambda was created; they are passed on
     * again with the low bit set.
     */
    public HistoryAdShelfContent(List list, PointHistoryEventHandler pointHistoryEventHandler, int changed, int type) {
        this.type = type;
        this.items = list;
        this.eventHandler = pointHistoryEventHandler;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                List list = this.items;
                PointHistoryEventHandler pointHistoryEventHandler = this.eventHandler;
                // For changed = 0 the shelf receives updateChangedFlags(1), because the OR always
                // sets the lowest bit.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HIstoryAdShelfComponentKt.FavoriteAdShelf(list, pointHistoryEventHandler, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                List list2 = this.items;
                PointHistoryEventHandler pointHistoryEventHandler2 = this.eventHandler;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HIstoryAdShelfComponentKt.RewardedAdShelf(list2, pointHistoryEventHandler2, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
