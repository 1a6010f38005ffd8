package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;
import jp.co.valvilio.sdtd.user.ui.UiUtils;

/**
 * PasswordLoginActivity's links; kind picks the intent extra of the activity's start intent that a
 * click opens: 0 register ("registrationIntent"), 1 forgot user id/password ("passwordResetIntent"),
 * 2 privacy policy ("ppIntent"), 3 help ("helpIntent"). A missing extra opens nothing.
 */
public final class CoinCallback implements View.OnClickListener {
    public final PasswordLoginActivity activity;
    public final Intent intent;
    public final int kind;

    public CoinCallback(PasswordLoginActivity activity, Intent intent, int kind) {
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String extra;
        switch (kind) {
            case 0: extra = "registrationIntent"; break;
            case 1: extra = "passwordResetIntent"; break;
            case 2: extra = "ppIntent"; break;
            default: extra = "helpIntent"; break;
        }
        Intent target = intent.getParcelableExtra(extra);
        if (target != null) {
            UiUtils.startActivitySafely(activity, target);
        }
    }
}
