/*
 * Restarts one of four composables with arguments captured in advance, in the form Compose expects
 * for a restart lambda taking a Composer and an Integer. The general constructor takes the kind as
 * its last argument. The two other constructors fix kind 3 (theme) and kind 2 (shorts page).
 * invoke casts first and second to the parameter types of the selected composable and supplies the
 * composer it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.setting.SettingsScreenKt;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingDelayTime;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingScreenKt;
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeKt;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsEventHandler;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsState;
import jp.co.valvilio.slide.feature.shorts.ui.ShortsScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda3 implements Function2 {
    public final int kind;
    // In the theme case this holds the changed flags passed through updateChangedFlags
    public final int index;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * For kinds 0 and 1, first must be a LockScreenSettingDelayTime or a String, and second a
     * Function1 or a Function0. A mismatch only fails when invoke casts.
     */
    public ComposeScreenLambda3(int i, Object obj, Function function, int i2, int i3) {
        this.kind = i3;
        this.index = i;
        this.first = obj;
        this.second = function;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object obj2) {
        switch (kind) {
            case 0:
                // Casting the second argument and calling getClass throws if it is missing or not
                // an Integer. Its value is otherwise ignored.
                Composer composer = (Composer) composerObj;
                ((Integer) obj2).getClass();
                // ORing 1 into the stored flags sets the lowest bit before updateChangedFlags
                // adjusts them. For example, a stored changed of 6 is passed in as 7.
                LockScreenSettingScreenKt.DelayTimeItem(this.index, (LockScreenSettingDelayTime) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                ((Integer) obj2).getClass();
                SettingsScreenKt.SettingItem(this.index, (String) this.first, (Function0) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObj;
                ((Integer) obj2).intValue();
                ShortsScreenKt.ShortsPage((ShortsState) this.first, this.index, (ShortsEventHandler) this.second, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerObj;
                ((Integer) obj2).getClass();
                // Only this branch takes its flags from index. The stored changed value is passed
                // as the last argument unchanged, without updateChangedFlags.
                ThemeKt.AppTheme((ThemeType) this.first, (Function2) this.second, composer4, RecomposeScopeImplKt.updateChangedFlags(this.index | 1), this.changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 3 itself, so callers do not pass a kind code for the theme case.
     */
    public ComposeScreenLambda3(ThemeType theme, Function2 content, int index, int changed) {
        this.kind = 3;
        this.first = theme;
        this.second = content;
        this.index = index;
        this.changed = changed;
    }

    /**
     * Unlike the other branches, the shorts case puts the state first and the integer second,
     * which matches ShortsPage's parameter order.
     */
    public ComposeScreenLambda3(ShortsState state, int index, ShortsEventHandler handler, int changed) {
        this.kind = 2;
        this.first = state;
        this.index = index;
        this.second = handler;
        this.changed = changed;
    }
}
