/*
 * Runs set-up work once a dialog is shown, with two variants picked by type. Type 0 wires the
 * close button inside a bottom sheet fragment's view so that it dismisses the sheet. Any other
 * type recolors an AlertDialog's positive and negative buttons using colors from the settings
 * fragment's resources. The work sits in onShow because AlertDialog creates its buttons only when
 * it is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment;
import jp.co.valvilio.slide.feature.setting.SettingsFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * first and second are untyped, and their meaning depends on type: the fragment and the sheet
     * for 0, the AlertDialog and the SettingsFragment otherwise. Passing them in the wrong order
     * fails with ClassCastException in onShow.
     */
    public DialogShowListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                HomeBottomSheetDialogFragment fragment = (HomeBottomSheetDialogFragment) this.first;
                BottomSheetDialog dialog = (BottomSheetDialog) this.second;
                View view = fragment.getView();
                // If the fragment has no view yet, or its layout lacks btn_close, the method
                // returns without wiring anything and raises no error.
                if (view != null) {
                    View findViewById = view.findViewById(R.id.btn_close);
                    if (findViewById != null) {
                        // The close button dismisses the sheet (an R8-merged view listener, written back here:
                        // unnamed.DialogClickListener is a DialogInterface listener whose case 4 is the lock screen's).
                        findViewById.setOnClickListener(v -> dialog.dismiss());
                        return;
                    }
                    return;
                }
                return;
            default:
                AlertDialog alertDialog = (AlertDialog) this.first;
                SettingsFragment settingsFragment = (SettingsFragment) this.second;
                // Both buttons must be set on the dialog, because getButton returns null for an
                // absent button.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(settingsFragment.getResources().getColor(R.color.rakuten_red));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(settingsFragment.getResources().getColor(R.color.black));
                return;
        }
    }
}
