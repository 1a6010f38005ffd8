package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.co.valvilio.sdtd.user.ui.LogoutActivity;

/**
 * LogoutActivity's cancel button (kind 0): ends the activity with RESULT_CANCELED, the member
 * staying logged in.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public final LogoutActivity activity;
    public final int kind;

    public LogoutCancelListener(LogoutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
