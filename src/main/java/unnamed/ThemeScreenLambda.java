/*
 * Re-runs one of two composables that take only a ThemeType. It passes the Composer given to
 * invoke and the stored flags with bit 0 set. Kind 0 calls
 * HomeAdScreenKt.CouponExplanationComponent and any other kind calls
 * SettingsScreenKt.SettingsSeparator. Both return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.setting.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeScreenLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final ThemeType theme;

    /**
     * The parameter order is theme, flags, kind, which differs from the field order, so callers
     * must pass the flags second.
     */
    public ThemeScreenLambda(ThemeType themeType, int changedFlags, int kind) {
        this.kind = kind;
        this.theme = themeType;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                // The second argument is only unboxed, so null there throws NullPointerException.
                // Its value does not affect the call.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeAdScreenKt.CouponExplanationComponent(this.theme, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, negatives included, renders the settings separator with the
            // same theme and flags handling.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsScreenKt.SettingsSeparator(this.theme, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
