package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.common.ui.PopupDialog;

/**
 * When finishActivity is true, dismissing the dialog finishes its host activity; when false, it
 * calls the dialog's own dismiss instead.
 */
public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final boolean finishActivity;
    public final PopupDialog dialog;

    public PopupDismissListener(boolean finishActivity, PopupDialog dialog) {
        this.finishActivity = finishActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        boolean finishActivity = this.finishActivity;
        PopupDialog popupDialog = this.dialog;
        if (!finishActivity) {
            popupDialog.dismiss();
        } else {
            popupDialog.requireActivity().finish();
        }
    }
}
