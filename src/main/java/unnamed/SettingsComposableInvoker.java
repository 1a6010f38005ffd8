/*
 * Function2 that re-renders one of two settings composables from values captured at construction:
 * kind 0 calls SettingsScreenKt.SettingsScreenContent and kind 1 calls
 * SettingsScreenKt.SettingsToggleItem. Each constructor fixes kind, and the untyped fields prefs,
 * viewModel and onClick hold different types per kind, so invoke casts them back according to
 * kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.user.UserViewModel;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.feature.setting.SettingsScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsComposableInvoker implements Function2 {
    public final boolean enabled;
    public final int flags;
    /**
     * Holds a UserPref for kind 0 and a String for kind 1.
     */
    public final Object prefs;
    /**
     * Holds a UserViewModel for kind 0 and the primary Function0 click handler for kind 1.
     */
    public final Object viewModel;
    public final boolean flag;
    public final ThemeType theme;
    public final Function1 onChange;
    /**
     * Typed as kotlin.Function so it can hold a Function1 for kind 0 and a Function0 for kind 1.
     */
    public final Function onClick;
    public final int kind;

    /**
     * Kind 0 constructor: its argument order matches SettingsScreenContent, and flags is the
     * changed-flags value replayed in invoke.
     */
    public SettingsComposableInvoker(ThemeType theme, boolean enabled, UserPref prefs, UserViewModel viewModel, boolean flag, Function1 onChange, Function1 onClick, int flags) {
        this.kind = 0;
        this.theme = theme;
        this.enabled = enabled;
        this.prefs = prefs;
        this.viewModel = viewModel;
        this.flag = flag;
        this.onChange = onChange;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer;
        // Kind is set only by the constructors and every field is final, so each branch's casts
        // match what its constructor stored.
        switch(this.kind) {
            case 0:
                composer = (Composer) composerArg;
                // Bit value 1 is ORed into the stored flags before updateChangedFlags, so 8
                // becomes 9.
                int changedFlags = this.flags | 1;
                ThemeType theme = this.theme;
                boolean enabled = this.enabled;
                UserPref prefs = (UserPref) this.prefs;
                UserViewModel viewModel = (UserViewModel) this.viewModel;
                boolean flag = this.flag;
                Function1 onChange = this.onChange;
                Function1 onClick = (Function1) this.onClick;
                SettingsScreenKt.SettingsScreenContent(
                        theme,
                        enabled,
                        prefs,
                        viewModel,
                        flag,
                        onChange,
                        onClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                changedFlags = this.flags | 1;
                enabled = this.enabled;
                flag = this.flag;
                // prefs, viewModel and onClick are read back as the String and the two Function0
                // values that the kind 1 constructor stored.
                String text = (String) this.prefs;
                onChange = this.onChange;
                theme = this.theme;
                Function0 onPrimaryClick = (Function0) this.viewModel;
                Function0 onSecondaryClick = (Function0) this.onClick;
                SettingsScreenKt.SettingsToggleItem(
                        enabled,
                        flag,
                        text,
                        onChange,
                        theme,
                        onPrimaryClick,
                        onSecondaryClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor: text goes into prefs, onPrimaryClick into viewModel and onSecondaryClick
     * into onClick, which the default branch of invoke reverses.
     */
    public SettingsComposableInvoker(boolean enabled, boolean flag, String text, Function1 onChange, ThemeType theme, Function0 onPrimaryClick, Function0 onSecondaryClick, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.flag = flag;
        this.prefs = text;
        this.onChange = onChange;
        this.theme = theme;
        this.viewModel = onPrimaryClick;
        this.onClick = onSecondaryClick;
        this.flags = flags;
    }
}
