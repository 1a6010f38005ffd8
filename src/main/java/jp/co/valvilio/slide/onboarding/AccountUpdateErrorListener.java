/*
 * Shows a short toast with the message of any exception it is handed, using the registration
 * activity as context.
 */
package jp.co.valvilio.slide.onboarding;

import android.widget.Toast;

import jp.co.valvilio.slide.common.async.ErrorListener;

class AccountUpdateErrorListener implements ErrorListener {

    public final UserInfoRegistrationActivity activity;

    public AccountUpdateErrorListener(UserInfoRegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onError(Exception err) {
        Toast.makeText(activity, err.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
