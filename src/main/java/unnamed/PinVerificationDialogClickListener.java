/*
 * Handles button clicks on the dialogs of PinVerificationActivity and picks the action by the mode
 * given at construction. Mode 1 opens an explanation dialog whose OK button is a mode-2 instance
 * of this class, so the same class also handles that follow-up click.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.RDialog;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity;

public final class PinVerificationDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PinVerificationActivity activity;

    public PinVerificationDialogClickListener(PinVerificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 forwards to handleDialogClick. Any mode other than 0 or 1 goes to
        // handleExplanationOkClick.
        switch (this.mode) {
            case 0:
                PinVerificationActivity.handleDialogClick(this.activity, dialogInterface);
                return;
            case 1:
                PinVerificationActivity activity = this.activity;
                PinVerificationActivity.Companion companion = PinVerificationActivity.Companion;
                // Show the SMS PIN explanation dialog.
                RDialog.Builder builder = new RDialog.Builder(activity);
                String title = builder.context.getString(R.string.phone_sms_pin_title);
                builder.titleView.setText(title);
                builder.setMessage(R.string.phone_sms_pin_explanation);
                // The edit button gets a DialogEditAction with mode 15, and the OK button gets a
                // mode-2 listener of this class.
                builder.addButton(R.string.edit, new DialogEditAction(15));
                builder.addButton(R.string.ok, new PinVerificationDialogClickListener(activity, 2));
                builder.dialog.show();
                // The current dialog is dismissed only after the new one has been shown.
                dialogInterface.dismiss();
                return;
            default:
                PinVerificationActivity.handleExplanationOkClick(this.activity, dialogInterface);
                return;
        }
    }
}
