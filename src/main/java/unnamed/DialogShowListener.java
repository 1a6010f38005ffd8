package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment;
import jp.co.valvilio.slide.feature.setting.SettingsFragment;

/**
 * Does its wiring in onShow, once the dialog's views and buttons exist. Type 0 takes the fragment
 * first and the dialog second; other types take the dialog first and the fragment second.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object first;
    public final Object second;
    public final int type;

    public DialogShowListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                HomeBottomSheetDialogFragment fragment = (HomeBottomSheetDialogFragment) obj2;
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                View view = fragment.getView();
                // With no fragment view, or no close button in it, the close button gets no click
                // handler.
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
                AlertDialog alertDialog = (AlertDialog) obj2;
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // -1 and -2 are the positive and negative buttons. Both must be set on the dialog,
                // because getButton returns null for an absent button.
                alertDialog.getButton(-1).setTextColor(settingsFragment.getResources().getColor(R.color.rakuten_red));
                alertDialog.getButton(-2).setTextColor(settingsFragment.getResources().getColor(R.color.black));
                return;
        }
    }
}
