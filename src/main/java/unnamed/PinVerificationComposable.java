/*
 * Serves as a Compose recomposition lambda for one of two input components on the PIN verification
 * screen: the PIN input when variant is 0, the phone input otherwise. It holds the text, change
 * callback and changed flags from the original call, so a rerun calls the chosen component with
 * those same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PinVerificationComposable implements Function2 {
    // Selects which component is recomposed.
    public final int variant;
    public final String text;
    public final Function1 onChange;
    public final int changed;

    /**
     * The parameters come in the order text, changed, variant, then callback, which is not the
     * order the fields are declared in.
     */
    public PinVerificationComposable(String text, int changed, int variant, Function1 onChange) {
        this.variant = variant;
        this.text = text;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                String pinText = this.text;
                Function1 onPinChange = this.onChange;
                // Or-ing in 1 sets bit 0 of the stored flags, so 6 becomes 7, before
                // updateChangedFlags adjusts them for the rerun; the phone branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PinVerificationScreenKt.inputPinComponent(pinText, onPinChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                String phoneText = this.text;
                Function1 onPhoneChange = this.onChange;
                int phoneChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PinVerificationScreenKt.inputPhoneComponent(phoneText, onPhoneChange, composer, phoneChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
