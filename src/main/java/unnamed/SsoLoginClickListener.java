package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;
import jp.co.valvilio.sdtd.user.ui.UiUtils;

/**
 * SsoLoginActivity's buttons; kind picks what a click does: 0 "login with another account" opens
 * the password login with no user id; 1 privacy policy and 2 help open the intent the caller passed
 * ("ppIntent", "helpIntent"); 3 logs in as the account found (single sign-on with its stored
 * password).
 */
public final class SsoLoginClickListener implements View.OnClickListener {
    public final SsoLoginActivity activity;
    public final int kind;

    public SsoLoginClickListener(SsoLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startPasswordLogin(null, true);
                break;
            case 1:
            case 2:
                Intent intent = activity.getIntent().getParcelableExtra(kind == 1 ? "ppIntent" : "helpIntent");
                if (intent != null) {
                    UiUtils.startActivitySafely(activity, intent);
                }
                break;
            default:
                activity.loginWithUserId(activity.userId);
                break;
        }
    }
}
