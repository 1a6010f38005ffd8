/*
 * Function0 that hands a captured InAppUpdateHelper, AppUpdateInfo and MainActivity to a static
 * InAppUpdateHelper method and returns whatever that method returns. Kind 0 calls
 * startImmediateUpdate, and every other kind calls startFlexibleUpdate.
 */
package unnamed;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import jp.co.valvilio.slide.MainActivity;
import jp.co.valvilio.slide.common.InAppUpdateHelper;

import kotlin.jvm.functions.Function0;

public final class InAppUpdateCallback implements Function0 {
    public final int kind;
    public final InAppUpdateHelper helper;
    public final AppUpdateInfo updateInfo;
    public final MainActivity activity;

    /**
     * All three references are kept until invoke, so the activity stays reachable for as long as
     * this callback is.
     */
    public InAppUpdateCallback(InAppUpdateHelper inAppUpdateHelper, AppUpdateInfo appUpdateInfo, MainActivity mainActivity, int i) {
        this.kind = i;
        this.helper = inAppUpdateHelper;
        this.updateInfo = appUpdateInfo;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InAppUpdateHelper.startImmediateUpdate(this.helper, this.updateInfo, this.activity);
            default:
                return InAppUpdateHelper.startFlexibleUpdate(this.helper, this.updateInfo, this.activity);
        }
    }
}
