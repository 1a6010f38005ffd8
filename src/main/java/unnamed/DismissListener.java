/*
 * A single dialog dismiss listener that carries one target object and a kind. On dismissal it
 * casts the target to the type that kind expects and runs the target's follow-up step, such as
 * finishing an activity, clearing an error-dialog flag, running a Kotlin thunk or forwarding the
 * dismissal. Kind and target must be paired correctly at construction, because a mismatched pair
 * fails with ClassCastException only when the dialog is later dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import jp.co.valvilio.slide.common.ui.OfflineDialog;
import jp.co.valvilio.slide.debug.LauncherActivity;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity;
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryFragment;
import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                LauncherActivity.Companion companion = LauncherActivity.Companion;
                GeoFailureHandler.launchActivity((LauncherActivity) obj, MaintenanceActivityV2.class);
                return;
            }
            case 1: {
                LoginActivityV3.Companion companion = LoginActivityV3.Companion;
                ((LoginActivityV3) obj).finish();
                return;
            }
            case 2: {
                LuckyCoinFragment luckyCoinFragment = (LuckyCoinFragment) obj;
                // The flag is cleared first, so it is already false before the fragment's own
                // dialog is dismissed below.
                luckyCoinFragment.setErrorDialogShowing(false);
                Dialog currentDialog = luckyCoinFragment.getDialog();
                // With a null dialog there is nothing more to close, but the flag has still been
                // cleared.
                if (currentDialog == null) {
                    return;
                }
                currentDialog.dismiss();
                return;
            }
            case 3:
                // Kind 3 forwards the dismissal to the wrapped listener through OfflineDialog.
                // OfflineDialog.showNoInternetDialogGoHome's dismiss lambda (declared inline there):
                // it hands the dismissal to doBeforeNavigation when one is given.
                if (obj != null) {
                    ((DialogInterface.OnDismissListener) obj).onDismiss(dialog);
                }
                return;
            case 4:
                // The thunk is called through the Function0 it implements.
                ((Function0) obj).invoke();
                return;
            // Kind 5 behaves exactly like kind 4: the target is invoked as a Function0 and its
            // result is discarded.
            case 5:
                ((Function0) obj).invoke();
                return;
            case 6: {
                OverlayTutorialActivity.Companion companion = OverlayTutorialActivity.Companion;
                ((OverlayTutorialActivity) obj).completeTutorial();
                return;
            }
            case 7: {
                // These are the same steps as kind 2, applied to PointHistoryFragment: the flag is
                // cleared first, then the fragment's dialog is dismissed if one exists.
                PointHistoryFragment pointHistoryFragment = (PointHistoryFragment) obj;
                pointHistoryFragment.setErrorDialogShowing(false);
                Dialog currentDialog = pointHistoryFragment.getDialog();
                if (currentDialog == null) {
                    return;
                }
                currentDialog.dismiss();
                return;
            }
            // Kinds 8 and 9 pass both the target and the dismissed dialog to static methods on the
            // target's own class.
            case 8:
                com.applovin.impl.adview.a.s((com.applovin.impl.adview.a) obj, dialog);
                return;
            // Any kind outside 0 to 8 lands here and requires the target to be a
            // com.applovin.impl.l.
            default:
                com.applovin.impl.l.d((com.applovin.impl.l) obj, dialog);
                return;
        }
    }
}
