/*
 * Compose restart lambda that calls the home toolbar composable again with the exact arguments
 * captured at construction, so the runtime can recompose that scope on its own.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeScreenComposable implements Function2 {

    public final boolean firstFlag;

    public final Function0 firstAction;

    public final Function0 secondAction;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final int intValue;

    public final float floatValue;

    public final ThemeType themeType;

    /**
     * Changed-flags word recorded from the original call; it is turned into fresh flags on each
     * restart.
     */
    public final int changed;

    public HomeScreenComposable(boolean firstFlag, Function0 firstAction, Function0 secondAction, boolean secondFlag, boolean thirdFlag, int intValue, float floatValue, ThemeType themeType, int changed) {
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.intValue = intValue;
        this.floatValue = floatValue;
        this.themeType = themeType;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).getClass();
        // OR-ing in bit 0 marks the restarted call as forced, and updateChangedFlags then
        // normalises the remaining parameter bits for the new call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The argument order must match the composable's parameter list exactly, with composer and
        // flags last.
        HomeScreenKt.HomeToolbarComponent(this.firstFlag, this.firstAction, this.secondAction, this.secondFlag, this.thirdFlag, this.intValue, this.floatValue, this.themeType, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
