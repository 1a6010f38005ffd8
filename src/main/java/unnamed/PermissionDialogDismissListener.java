/*
 * Reacts to a dialog's dismissal on behalf of HomePopUpsHelper: depending on kind it either
 * requests the helper's permissions from the activity or hands the dismissal to the helper.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;

public final class PermissionDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final android.app.Activity activity;
    public final int kind;
    public final HomePopUpsHelper helper;

    public PermissionDialogDismissListener(Activity a, HomePopUpsHelper helper, int kind) {
        this.kind = kind;
        this.activity = a;
        this.helper = helper;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind 0 uses the helper's own request code; the default branch always sends 4, so the
        // activity's onRequestPermissionsResult sees 4 on that path whatever requestCode holds.
        switch (this.kind) {
            case 0:
                HomePopUpsHelper helper = this.helper;
                String[] permissions = helper.permissions;
                int i = helper.requestCode;
                ActivityCompat.requestPermissions(activity, permissions, i);
                return;
            case 1:
                HomePopUpsHelper.onDialogDismissed(this.helper, activity);
                return;
            default:
                HomePopUpsHelper helper2 = this.helper;
                ActivityCompat.requestPermissions(activity, helper2.permissions, 4);
                return;
        }
    }

    /**
     * Shortcut for kind 1; the helper comes before the activity here, the reverse of the other
     * constructor's order.
     */
    public PermissionDialogDismissListener(HomePopUpsHelper helper, Activity activity) {
        this.kind = 1;
        this.helper = helper;
        this.activity = activity;
    }
}
