package unnamed;

import android.view.View;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

/**
 * PasswordLoginActivity's login button (kind 0): keeps the entered user id and password on the
 * activity (its Smart Lock save reads them after the login) and logs in with them. The password is
 * masked again before it is submitted.
 */
public final class LoginButtonListener implements View.OnClickListener {
    public final PasswordLoginActivity activity;
    public final int kind;

    public LoginButtonListener(PasswordLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.userId = activity.userIdField.getText().toString();
        activity.password = activity.passwordField.getText().toString();
        activity.showPasswordCheckBox.setChecked(false);
        activity.loginWithCredentials(activity.userId, activity.password);
    }
}
