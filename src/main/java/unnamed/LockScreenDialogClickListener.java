/*
 * Dialog button handler that either turns the lock-screen preference on and checks overlay
 * permission, or goes straight to the overlay permission screen. Kind 0 saves true to
 * LockScreenSettingsPref and records a BEHAVIOR tracking event. It opens the system manage-overlay
 * settings for this package only on API 29 or higher when drawing overlays is not yet allowed. Any
 * other kind builds the same intent and launches it through the helper's overlayPermissionLauncher
 * when one is set. Every path dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref;
import jp.co.valvilio.slide.common.tracking.TrackingActionType;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenPopupsHelper;

public final class LockScreenDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LockScreenPopupsHelper popupsHelper;

    public LockScreenDialogClickListener(LockScreenPopupsHelper lockScreenPopupsHelper, int i) {
        this.kind = i;
        this.popupsHelper = lockScreenPopupsHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                LockScreenPopupsHelper lockScreenPopupsHelper3 = this.popupsHelper;
                Context context = lockScreenPopupsHelper3.context;
                // The preference is written before any permission check, so it stays on even if
                // the user backs out of the settings screen.
                new LockScreenSettingsPref(context).setLockscreen(true);
                lockScreenPopupsHelper3.getMAdTrackingService().trackEvent(TrackingActionType.BEHAVIOR, "Home#HomeTab", "AdClick#Setting:On");
                int i2 = Build.VERSION.SDK_INT;
                // On API 28 or lower, or once overlays are allowed, no settings screen is opened
                // and the dialog just closes.
                if (i2 <= 28 || Settings.canDrawOverlays(context)) {
                    dialogInterface.dismiss();
                    return;
                } else if (i2 < 29 || Settings.canDrawOverlays(context)) {
                    dialogInterface.dismiss();
                    return;
                } else {
                    // The package URI scopes the settings screen to this app, for example
                    // package:com.example.app.
                    context.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName())));
                    dialogInterface.dismiss();
                    return;
                }
            default:
                LockScreenPopupsHelper lockScreenPopupsHelper2 = this.popupsHelper;
                // Casts the helper's context to Activity, so this kind needs a helper built from
                // an activity or it throws ClassCastException.
                Activity activity2 = (Activity) lockScreenPopupsHelper2.context;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity2.getPackageName()));
                ActivityResultLauncher<Intent> launcher = lockScreenPopupsHelper2.overlayPermissionLauncher;
                // A null launcher skips the launch without error; the dialog is still dismissed.
                if (launcher != null) {
                    launcher.launch(intent);
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
