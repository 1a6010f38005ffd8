/*
 * Re-runs one of two composable functions when Compose calls this restart lambda, passing the
 * captured modifier, enabled flag and click callback plus the composer. The constructor decides
 * the target. The modifier-first overload builds type 0 for the login text-field trailing icon,
 * and the flag-first overload builds type 1 for the favorite component. Both send the recorded
 * changed bits with the lowest bit set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenComponentsKt;
import jp.co.valvilio.slide.webview.components.WebViewComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda4 implements Function2 {
    public final int type;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.type) {
            case 0:
                Function0 function0 = this.onClick;
                // The Integer argument is not read; getClass only fails fast if it is null.
                num.getClass();
                Modifier modifier = this.modifier;
                boolean z = this.enabled;
                // OR-ing 1 into changed sets the lowest bit before updateChangedFlags processes
                // the bits; for example, changed = 6 is passed as 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoginScreenComponentsKt.TextFieldTrailingIcon(modifier, function0, z, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WebViewComponentsKt.FavoriteComponent(this.modifier, this.onClick, this.enabled, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Flag-first overload, always type 1, which routes to FavoriteComponent.
     */
    public ComposableLambda4(boolean z, Function0 function0, Modifier modifier, int i) {
        this.type = 1;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    /**
     * Modifier-first overload, always type 0, which routes to TextFieldTrailingIcon.
     */
    public ComposableLambda4(Modifier modifier, boolean z, Function0 function0, int i) {
        this.type = 0;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
    }
}
