/*
 * Handles dialog buttons on the lock screen settings screen, with two behaviours picked by
 * selector. Selector 0 hands the dialog to the activity's overlay-dialog OK handler. Any other
 * value first checks overlay drawing: if it is not yet allowed on API levels above 28, it launches
 * the system overlay-permission settings page for this package. The dialog is then closed in
 * either case.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity;

public final class LockScreenClickListener4 implements DialogInterface.OnClickListener {
    public final LockScreenSettingActivity activity;
    public final int selector;

    public LockScreenClickListener4(LockScreenSettingActivity lockScreenSettingActivity, int selector) {
        this.selector = selector;
        this.activity = lockScreenSettingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int selector = this.selector;
        LockScreenSettingActivity lockScreenSettingActivity = this.activity;
        switch (selector) {
            case 0:
                LockScreenSettingActivity.onOverlayDialogOk(lockScreenSettingActivity, dialogInterface);
                return;
            default:
                int stabilityFlags = LockScreenSettingActivity.stabilityFlags;
                // On API 28 and below, the permission check is skipped and the dialog simply
                // closes.
                if (Build.VERSION.SDK_INT > 28 && !Settings.canDrawOverlays(lockScreenSettingActivity)) {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + lockScreenSettingActivity.getPackageName()));
                    lockScreenSettingActivity.overlayPermissionLauncher.a(intent);
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
