package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;

import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.member.NameInfo;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;
import jp.co.valvilio.sdtd.user.ui.internal.AccountHolderNameTask;
import jp.co.valvilio.slide.common.ui.PopupDialog;

/**
 * When finishActivity is true, dismissing the dialog finishes its host activity; when false, it
 * calls the dialog's own dismiss instead.
 * <p>
 * The other form, (PasswordLoginActivity, Credential.Builder), is the account-holder-name callback
 * of a finished password login: it names the credential after the account holder (the user id when
 * the lookup failed) and saves it to Smart Lock; SmartLockSaveCredentialCallback then ends the
 * activity.
 */
public final class PopupDismissListener implements DialogInterface.OnDismissListener, AccountHolderNameTask.Callback {
    public final boolean finishActivity;
    public final PopupDialog dialog;
    public final PasswordLoginActivity activity;
    public final Credential.Builder credential;

    public PopupDismissListener(boolean finishActivity, PopupDialog dialog) {
        this.finishActivity = finishActivity;
        this.dialog = dialog;
        this.activity = null;
        this.credential = null;
    }

    public PopupDismissListener(PasswordLoginActivity activity, Credential.Builder credential) {
        this.finishActivity = false;
        this.dialog = null;
        this.activity = activity;
        this.credential = credential;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        boolean finishActivity = this.finishActivity;
        PopupDialog popupDialog = this.dialog;
        if (!finishActivity) {
            popupDialog.dismiss();
        } else {
            popupDialog.requireActivity().finish();
        }
    }

    @Override
    public final void onAccountInfo(AccountInfo accountInfo) {
        String userId = activity.userId;
        credential.setName(accountInfo == null ? userId
                : NameInfo.fromAccountInfo(accountInfo).getDisplayName(activity, userId));
        Auth.CredentialsApi.save(activity.googleApiClient, credential.build())
                .setResultCallback(new PasswordLoginActivity.SmartLockSaveCredentialCallback(activity));
    }
}
