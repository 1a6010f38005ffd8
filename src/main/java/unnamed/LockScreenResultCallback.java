/*
 * Receives activity results for LockScreenSettingActivity and forwards each ActivityResult to one
 * of two static handlers, chosen by the mode given at construction, so one class serves two
 * launchers.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity;

public final class LockScreenResultCallback implements ActivityResultCallback {
    public final int mode;
    public final LockScreenSettingActivity activity;

    public LockScreenResultCallback(LockScreenSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Mode 0 goes to the app picker handler; every other mode goes to the overlay permission
        // handler.
        switch (this.mode) {
            case 0:
                LockScreenSettingActivity.onAppPickerResult(this.activity, (ActivityResult) result);
                return;
            default:
                LockScreenSettingActivity.onOverlayPermissionResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
