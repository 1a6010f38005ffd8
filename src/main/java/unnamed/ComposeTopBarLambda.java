/*
 * Wraps one Function0 callback and a Compose changed mask as a Function2. When given a Composer,
 * it calls one of three composables with that callback: AppDriverTopBar for caseId 0,
 * receiveCallComponent for 1, and pinHeaderComponent for any other value. The Integer second
 * argument is unboxed and discarded. Each branch instead passes the stored mask, with bit 0 set,
 * through RecomposeScopeImplKt.updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.appdriver.ui.AppDriverTopBarKt;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeTopBarLambda implements Function2 {
    public final int caseId;
    public final Function0 callback;
    public final int changed;

    /**
     * Parameter order differs from field order: the mask comes first and the callback last.
     */
    public ComposeTopBarLambda(int changed, int caseId, Function0 callback) {
        this.caseId = caseId;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseId = this.caseId;
        int changed = this.changed;
        Function0 callback = this.callback;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (caseId) {
            case 0:
                int topBarFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AppDriverTopBarKt.AppDriverTopBar(callback, composer, topBarFlags);
                return Unit.INSTANCE;
            case 1:
                int receiveCallFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PinVerificationScreenKt.receiveCallComponent(callback, composer, receiveCallFlags);
                return Unit.INSTANCE;
            // Catches every caseId other than 0 and 1, including negative values.
            default:
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PinVerificationScreenKt.pinHeaderComponent(callback, composer, headerFlags);
                return Unit.INSTANCE;
        }
    }
}
