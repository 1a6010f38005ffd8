/*
 * Holds the arguments of one of two composable calls and replays that call with the composer
 * passed to invoke. The constructor that is used fixes mode: the constructor taking a list and a
 * Function0 sets 0 and leads to SearchSuggestionsDropdown, and the theme constructor sets 1 and
 * leads to ThemeCard. The fields first and third are shared slots whose real types depend on mode,
 * and invoke casts them back.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchSuggestionsDropdownKt;
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda for the search suggestions dropdown and the theme card
public final class ComposeContentLambda2 implements Function2 {
    /**
     * Set only by the constructors and never passed in, so the casts in invoke always match the
     * types the constructor stored.
     */
    public final int mode;
    public final Modifier modifier;
    public final Object first;
    public final boolean flag;
    public final Function1 onChange;
    public final Object third;
    public final int changedFlags;

    public ComposeContentLambda2(Modifier modifier, ThemeType theme, boolean isSelected, Function1 onClick, ThemeType selectedTheme, int changed) {
        this.mode = 1;
        this.modifier = modifier;
        this.first = theme;
        this.flag = isSelected;
        this.onChange = onClick;
        this.third = selectedTheme;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                // This is a null check on the second argument: a null value throws
                // NullPointerException before anything is composed.
                p2.getClass();
                // ORing in 1 sets the lowest bit of the stored changed mask before
                // updateChangedFlags adjusts it for the replayed call; for example, changed 6
                // becomes 7.
                int f = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchSuggestionsDropdownKt.SearchSuggestionsDropdown((List) this.first, this.flag,
                        (Function0) this.third, this.onChange, this.modifier, (Composer) p1, f);
                return Unit.INSTANCE;
            default:
                p2.getClass();
                int f1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The argument order differs from mode 0: here the modifier comes first, while
                // SearchSuggestionsDropdown takes it last.
                ThemeSettingsScreenKt.ThemeCard(this.modifier, (ThemeType) this.first, this.flag, this.onChange, (ThemeType) this.third, (Composer) p1, f1);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor stores the dismiss callback in third and the list in first, which matches
     * the casts in the mode 0 branch.
     */
    public ComposeContentLambda2(List suggestions, boolean flag, Function0 onDismiss, Function1 onChange, Modifier modifier, int changed) {
        this.mode = 0;
        this.first = suggestions;
        this.flag = flag;
        this.third = onDismiss;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changedFlags = changed;
    }
}
