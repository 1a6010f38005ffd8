/*
 * Reports a successful account update by showing a short toast built from a string resource, using
 * the registration activity as its context.
 */
package jp.co.valvilio.slide.onboarding;

import android.widget.Toast;

import jp.co.valvilio.api.slide.model.SlideUserAccountUpdateResult;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.async.ResponseListener;

class AccountUpdateResponseListener implements
		ResponseListener {

	public final UserInfoRegistrationActivity activity;

	public AccountUpdateResponseListener(UserInfoRegistrationActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onResponse(Object obj) {
        // The cast throws ClassCastException if the object passed in is not an account update
        // result.
        SlideUserAccountUpdateResult data = (SlideUserAccountUpdateResult) obj;
        Toast.makeText(activity, R.string.account_update_successful, Toast.LENGTH_SHORT).show();
    }
}
