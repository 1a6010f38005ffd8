/*
 * Turns a PopupDialog button action into a Kotlin Function0 chosen by an integer kind. Kinds 0, 3,
 * 5, 6 and any other value hand the dialog to its listener field A, kind 1 to field B, and kinds 2
 * and 4 just dismiss it. Every path returns Unit.INSTANCE.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.common.ui.PopupDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupDialogAction implements Function0 {
    public final int kind;
    public final PopupDialog dialog;

    public PopupDialogAction(PopupDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 3, 5, 6 and the default run identical A branches; only 1 reads B, and only 2
        // and 4 skip the listeners.
        switch (this.kind) {
            case 0:
                PopupDialog popupDialog = this.dialog;
                DialogInterface.OnClickListener onClickListener = popupDialog.A;
                // A set listener is called with the dialog itself as the DialogInterface and 0 as
                // the button argument, and this code does not dismiss; the dialog closes only if
                // the listener does so.
                if (onClickListener != null) {
                    onClickListener.onClick(popupDialog, 0);
                } else {
                    // With no listener the action falls back to closing the dialog, so a button
                    // without a handler still dismisses it.
                    popupDialog.dismiss();
                }
                return Unit.INSTANCE;
            case 1:
                PopupDialog popupDialog2 = this.dialog;
                // Same fallback rule as kind 0 but through field B, again passing 0 as the button
                // argument.
                DialogInterface.OnClickListener onClickListener2 = popupDialog2.B;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(popupDialog2, 0);
                } else {
                    popupDialog2.dismiss();
                }
                return Unit.INSTANCE;
            case 2:
                // Dismisses without looking at either listener, even when one is set.
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 3:
                PopupDialog popupDialog3 = this.dialog;
                DialogInterface.OnClickListener onClickListener3 = popupDialog3.A;
                if (onClickListener3 != null) {
                    onClickListener3.onClick(popupDialog3, 0);
                } else {
                    popupDialog3.dismiss();
                }
                return Unit.INSTANCE;
            case 4:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 5:
                PopupDialog popupDialog4 = this.dialog;
                DialogInterface.OnClickListener onClickListener4 = popupDialog4.A;
                if (onClickListener4 != null) {
                    onClickListener4.onClick(popupDialog4, 0);
                } else {
                    popupDialog4.dismiss();
                }
                return Unit.INSTANCE;
            case 6:
                PopupDialog popupDialog5 = this.dialog;
                DialogInterface.OnClickListener onClickListener5 = popupDialog5.A;
                if (onClickListener5 != null) {
                    onClickListener5.onClick(popupDialog5, 0);
                } else {
                    popupDialog5.dismiss();
                }
                return Unit.INSTANCE;
            default:
                PopupDialog popupDialog6 = this.dialog;
                DialogInterface.OnClickListener onClickListener6 = popupDialog6.A;
                if (onClickListener6 != null) {
                    onClickListener6.onClick(popupDialog6, 0);
                } else {
                    popupDialog6.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
