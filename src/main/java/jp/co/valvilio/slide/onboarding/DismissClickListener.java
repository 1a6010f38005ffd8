/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
