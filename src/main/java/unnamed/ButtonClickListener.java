package unnamed;

import android.content.DialogInterface;

import jp.co.valvilio.sdtd.user.util.LoginHelper;

/**
 * LogoutActivity's logout button (kind 0): logs the member out in the background with the login
 * SDK's own task; LogoutActivity finishes when the SDK's APP_LOGOUT broadcast arrives.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoginHelper.refreshLoginInBackground();
    }
}
