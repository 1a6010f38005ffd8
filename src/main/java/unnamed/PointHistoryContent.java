/*
 * A Compose restart lambda shared by three point history composables: kind 0 reruns
 * PointHistoryScreen, 1 reruns PointHistoryToday, and any other value reruns PointOffers. Each
 * gets the same stored state and event handler, plus the Composer passed to invoke, so one class
 * can recompose any of the three without its caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler;
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryState;
import jp.co.valvilio.slide.feature.pointhistory.ui.PointHistoryScreenKt;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryTodayKt;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointOffersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PointHistoryContent implements Function2 {

    public final int kind;

    public final PointHistoryState state;

    public final PointHistoryEventHandler eventHandler;

    /**
     * Change flags from the original call; on every invoke, bit 0 is set before updateChangedFlags
     * so that the rerun counts as forced.
     */
    public final int flags;

    public PointHistoryContent(PointHistoryState pointHistoryState, PointHistoryEventHandler pointHistoryEventHandler, int flags, int kind) {
        this.kind = kind;
        this.state = pointHistoryState;
        this.eventHandler = pointHistoryEventHandler;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The unboxing above throws ClassCastException if the second argument is not an Integer;
        // the mask itself is ignored and the stored flags are used instead.
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PointHistoryScreenKt.PointHistoryScreen(this.state, this.eventHandler, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PointHistoryTodayKt.PointHistoryToday(this.state, this.eventHandler, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1, negatives included, renders PointOffers.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PointOffersKt.PointOffers(this.state, this.eventHandler, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
