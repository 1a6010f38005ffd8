/*
 * Dismiss listener bound to one PopupDialog, where the mode chooses the reaction. Modes 0 and 1
 * pass the dialog and interface to two HomePopUpsHelper companion callbacks. Any other value
 * forwards the event to the dialog's own listener, if one is set, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.common.ui.PopupDialog;
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;

public final class PopupDismissListener2 implements DialogInterface.OnDismissListener {
    public final PopupDialog dialog;
    public final int mode;

    public PopupDismissListener2(PopupDialog popupDialog, int i) {
        this.mode = i;
        this.dialog = popupDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                HomePopUpsHelper.Companion.onPopupDismissed(this.dialog, dialogInterface);
                return;
            case 1:
                HomePopUpsHelper.Companion.onFollowUpPopupDismissed(this.dialog, dialogInterface);
                return;
            default:
                PopupDialog popupDialog = this.dialog;
                // The dialog's listener runs before dismiss is called, and a null listener is
                // skipped.
                DialogInterface.OnDismissListener onDismissListener = popupDialog.onDismissListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                }
                popupDialog.dismiss();
                return;
        }
    }
}
