/*
 * Serves as the button click handler for many dialogs, with kind picking the branch each caller
 * set up. Kinds 0 through 15, 17 through 21 and the default branch close the clicked dialog. Kind
 * 16 instead kills the app's own process through android.os.Process. Most branches call dismiss
 * with no null check, so they need a non-null dialog. Kinds 7 and 9 check for null first, and kind
 * 16 never touches the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.slide.common.RootChecker;
import jp.co.valvilio.slide.common.ui.OfflineDialog;
import jp.co.valvilio.slide.debug.LauncherActivity;
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity;
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity;
import jp.co.valvilio.slide.webview.view.WebViewActivity3;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, so one instance keeps one behaviour for its whole life. No value is
     * rejected, because unmatched values fall through to the default branch.
     */
    public final int kind;

    /**
     * Callers pass the number that matches the dialog they build. That number alone decides the
     * branch taken on every click.
     */
    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    /**
     * The dialog calls this with the clicked button's index. Only kind decides what happens, so
     * positive, negative and neutral buttons behave alike.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Even though most bodies are currently identical, each number is matched exactly.
        // Changing one case's body affects only the callers that pass that number.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4: {
                HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
                // With a null dialog, kind 7 returns without doing anything.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            }
            case 8: {
                // HomePopUpsHelper.Companion's one non-capturing button lambda (newFeaturePopupTask's OK,
                // declared inline there) gets the dialog and the button index; it dismisses.
                HomePopUpsHelper.Companion companion = HomePopUpsHelper.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 9: {
                LauncherActivity.Companion companion = LauncherActivity.Companion;
                // Like kind 7, kind 9 does nothing when the dialog is null.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            }
            case 10: {
                LoginActivityV3.Companion companion = LoginActivityV3.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 11:
                // OfflineDialog.showNoInternetDialogGoHome's OK button lambda (declared inline there).
                dialogInterface.dismiss();
                return;
            case 12:
                dialogInterface.dismiss();
                return;
            case 13: {
                PinVerificationActivity.Companion companion = PinVerificationActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 14: {
                PinVerificationActivity.Companion companion = PinVerificationActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 15: {
                PinVerificationActivity.Companion companion = PinVerificationActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 16: {
                // RootChecker.showRootedInfo's close-app button lambda (declared inline there): it does not
                // dismiss, it ends the app's process.
                RootChecker.Companion companion = RootChecker.Companion;
                // The kill targets the app's own pid, so the whole process ends and takes the
                // dialog with it. dismiss is never called on this path.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case 17:
                dialogInterface.dismiss();
                return;
            case 18:
                dialogInterface.dismiss();
                return;
            case 19: {
                VideoRewardAdActivity.Companion companion = VideoRewardAdActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 20: {
                VideoRewardAdActivity.Companion companion = VideoRewardAdActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 21: {
                VideoRewardAdActivity.Companion companion = VideoRewardAdActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            default: {
                // Any kind above 21 or below 0 reaches this branch.
                // WebViewActivity3.Companion.showError's close button lambda (declared inline there).
                WebViewActivity3.Companion companion = WebViewActivity3.Companion;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
