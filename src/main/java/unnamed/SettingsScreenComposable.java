/*
 * Acts as the (Composer, Int) restart lambda for the settings screen, replaying
 * SettingsScreenContent with the ten values captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.setting.SettingsScreenKt;
import jp.co.valvilio.slide.feature.setting.SettingsScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenComposable implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final int flags;
    public final String label;
    public final Function1 onSelect;
    public final Function1 onThemeChange;
    public final Function0 onBack;
    public final boolean selected;
    public final SettingsScreenState state;
    public final ThemeType themeType;

    /**
     * Values are stored in parameter order and passed to SettingsScreenContent in the same order,
     * with the composer inserted before the flags. The three booleans are told apart only by
     * position, so reordering them changes behaviour without any compile error.
     */
    public SettingsScreenComposable(ThemeType themeType, boolean z, boolean z2, String str, boolean z3, SettingsScreenState settingsScreenState, Function1<? super ThemeType, Unit> function1, Function1<? super String, Unit> function12, Function0<Unit> function0, int i) {
        this.themeType = themeType;
        this.enabled = z;
        this.checked = z2;
        this.label = str;
        this.selected = z3;
        this.state = settingsScreenState;
        this.onThemeChange = function1;
        this.onSelect = function12;
        this.onBack = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed and ignored; only the stored flags count.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest changed bit before handing the flags on, so Compose runs the content
        // instead of skipping it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SettingsScreenKt.SettingsScreenContent(themeType, enabled, checked, label, selected, state, onThemeChange, onSelect, onBack, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
