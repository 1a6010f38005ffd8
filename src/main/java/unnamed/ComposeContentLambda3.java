/*
 * Recomposition lambda that re-runs one of six composables with the arguments captured when it was
 * created. The Compose runtime calls invoke with a composer and a changed Integer. Kind 1 passes
 * that Integer through; every other kind only calls getClass on it, so null throws, and builds
 * fresh flags from the captured ints. The three Object slots and two ints mean different things
 * per kind, and the second constructor fills them in swapped order for the error popup.
 */
package unnamed;

import androidx.compose.material.Colors;
import androidx.compose.material.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import java.util.List;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.ui.view.PopupDialogViewKt;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.NativeCardTileGridKt;
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda3 implements Function2 {
    // selects which composable invoke() calls
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * For kinds 0, 4 and 5 this holds the caller's changed flags; for kinds 2 and 3 it is a plain
     * argument, and the flags are in secondInt.
     */
    public final int firstInt;
    public final int secondInt;

    public ComposeContentLambda3(Object first, Object second, Object third, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Or-ing 1 sets the low bit, which Compose reads as forcing recomposition; for
                // example, captured flags 6 become 7 before updateChangedFlags adjusts them.
                HomeAdScreenKt.CardImageComponent((Modifier) this.first, (String) this.second, (Alignment) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return unit;
            }
            case 1:
                // Unlike the other branches, this one returns the helper's own result rather than
                // Unit, and it forwards both captured ints unchanged.
                return LifecycleEffectKt.i((Lifecycle.Event) this.first, (LifecycleOwner) this.second, (Function0) this.third, this.firstInt, this.secondInt, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Here secondInt carries the changed flags and firstInt is an ordinary argument,
                // the reverse of kind 0.
                NativeCardTileGridKt.nativeCardTileGrid((Modifier) this.first, (Function3) this.second, (List) this.third, this.firstInt, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Second is passed before first, undoing the swap made by the five-argument
                // constructor, so the texts arrive in the order the caller gave them.
                PopupDialogViewKt.ErrorPopupDialogView(this.firstInt, (String) this.second, (String) this.first, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                ThemeKt.homeScreenTopBarTheme((ThemeType) this.first, (Typography) this.second, (Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                ThemeKt.popupDialogTheme((ThemeType) this.first, (Colors) this.second, (Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return unit;
            }
        }
    }

    /**
     * Fixes kind at 3 for the error popup. It stores firstText in second and secondText in first,
     * which invoke passes back as second then first, restoring the caller's order.
     */
    public ComposeContentLambda3(int firstInt, String firstText, String secondText, Function0 callback, int secondInt) {
        this.kind = 3;
        this.firstInt = firstInt;
        this.second = firstText;
        this.first = secondText;
        this.third = callback;
        this.secondInt = secondInt;
    }
}
