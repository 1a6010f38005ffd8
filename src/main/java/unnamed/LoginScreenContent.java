/*
 * Holds the arguments of one LoginItemButton call so that Compose can replay it with a new
 * Composer. invoke passes the three flags, the item, label, text style and click callback in their
 * original order, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenComponentsKt;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginScreenContent implements Function2 {
    public final boolean enabled;
    public final boolean showError;
    public final boolean expanded;
    public final LoginScreenItem item;
    public final String label;
    public final TextStyle textStyle;
    public final Function0 onClick;
    public final int changedBits;
    /**
     * Passed through untouched, unlike changedBits, which gets bit 0 set and goes through
     * updateChangedFlags first.
     */
    public final int changedBits2;

    public LoginScreenContent(boolean z, boolean z2, boolean z3, LoginScreenItem loginScreenItem, String str, TextStyle textStyle2, Function0 function0, int i, int i2) {
        this.enabled = z;
        this.showError = z2;
        this.expanded = z3;
        this.item = loginScreenItem;
        this.label = str;
        this.textStyle = textStyle2;
        this.onClick = function0;
        this.changedBits = i;
        this.changedBits2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        boolean z = this.enabled;
        boolean z2 = this.showError;
        boolean z3 = this.expanded;
        // For example, a changedBits of 4 is sent as updateChangedFlags(5).
        LoginScreenComponentsKt.LoginItemButton(z, z2, z3, this.item, this.label, this.textStyle, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedBits2);
        return Unit.INSTANCE;
    }
}
