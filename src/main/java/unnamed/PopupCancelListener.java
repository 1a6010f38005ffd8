/*
 * Dismisses the stored PopupDialog when the DialogInterface it listens to reports a cancel; the
 * interface passed in is not consulted.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.common.ui.PopupDialog;

public final class PopupCancelListener implements DialogInterface.OnCancelListener {
    public final PopupDialog dialog;

    public PopupCancelListener(PopupDialog popupDialog) {
        this.dialog = popupDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        PopupDialog popupDialog = this.dialog;
        PopupDialog.Companion companion = PopupDialog.Companion;
        popupDialog.dismiss();
    }
}
