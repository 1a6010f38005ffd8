/*
 * Calls one of two composables again, selected by kind: 0 calls CardFavoriteComponent with value
 * as a Modifier, and any other kind calls PointHistoryThemedButton with value as a String. Both
 * receive flag and callback exactly as captured. The two branches give paramInt and changedFlags
 * different roles, so the constructor's argument meaning depends on kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean flag;
    public final Function0 callback;
    public final int paramInt;
    public final int changedFlags;

    public ScreenContentLambda2(Object value, boolean flag, Function0 callback, int paramInt, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.paramInt = paramInt;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0 -> {
                Modifier modifierObject = (Modifier) value;
                Composer composerObject = (Composer) o;
                ((Integer) o1).getClass();
                // For kind 0, paramInt is a plain argument to CardFavoriteComponent, and
                // changedFlags is the flag word whose low bit is set.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                HomeAdScreenKt.CardFavoriteComponent(modifierObject, flag, callback, paramInt, composerObject, changedFlags2);
                return Unit.INSTANCE;
            }
            default -> {
                String strValue = (String) value;
                Composer composerObject = (Composer) o;
                ((Integer) o1).getClass();
                // Here the roles swap: paramInt is the flag word, so a captured 2 becomes
                // updateChangedFlags(3), and changedFlags passes through unchanged as the second
                // flag word.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(paramInt | 1);
                PointHistoryButtonKt.PointHistoryThemedButton(strValue, flag, callback, composerObject, changedFlags2, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
