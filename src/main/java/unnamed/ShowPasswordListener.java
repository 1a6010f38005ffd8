package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

/**
 * PasswordLoginActivity's "show password" check box (kind 1): shows the password in plain text while
 * checked, masks it otherwise, and keeps the cursor at the end.
 */
public final class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
    public final PasswordLoginActivity activity;
    public final int kind;

    public ShowPasswordListener(PasswordLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        activity.passwordField.setTransformationMethod(checked ? null : new PasswordTransformationMethod());
        activity.passwordField.setSelection(activity.passwordField.getText().length());
    }
}
