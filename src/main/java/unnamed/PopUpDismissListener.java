/*
 * Dialog dismiss listener that passes the captured helper, task invoker and activity to the static
 * HomePopUpsHelper.onPopUpDismissed whenever a dialog it is attached to is dismissed. The
 * dismissed DialogInterface itself is not used, so one instance can serve several dialogs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;
import jp.co.valvilio.slide.feature.onboarding.PopupTasksInvoker;

public final class PopUpDismissListener implements DialogInterface.OnDismissListener {
    public final HomePopUpsHelper helper;
    public final PopupTasksInvoker listener;
    public final Activity activity;

    public PopUpDismissListener(HomePopUpsHelper helper, PopupTasksInvoker listener, Activity activity) {
        HomePopUpsHelper.PopUp popUp = HomePopUpsHelper.PopUp.GEO;
        this.helper = helper;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        HomePopUpsHelper.PopUp popUp = HomePopUpsHelper.PopUp.GEO;
        HomePopUpsHelper.onPopUpDismissed(this.helper, listener, activity);
    }
}
