/*
 * Dialog dismiss listener that routes a dismiss to one of three static PinVerificationActivity
 * methods chosen by kind. Kind 0 goes to onVerificationDialogDismissed, 1 to
 * onErrorDialogDismissed, and any other value to onRetryDialogDismissed. The dismissed
 * DialogInterface is not passed on.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity;

public final class PinVerificationDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final PinVerificationActivity activity;

    public PinVerificationDismissListener(PinVerificationActivity pinVerificationActivity, int i) {
        this.kind = i;
        this.activity = pinVerificationActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kind is fixed per instance, so each dialog needs its own listener with the matching
        // value.
        switch (this.kind) {
            case 0:
                PinVerificationActivity.onVerificationDialogDismissed(this.activity);
                return;
            case 1:
                PinVerificationActivity.onErrorDialogDismissed(this.activity);
                return;
            default:
                PinVerificationActivity.onRetryDialogDismissed(this.activity);
                return;
        }
    }
}
