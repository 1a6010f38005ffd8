/*
 * Forwards an exception delivered through a Volley listener to the PIN screen's ErrorListener. It
 * casts the object to Exception and does nothing when no listener was given.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.Response;

import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity;

class AccountServiceNetwork$6
implements Response.Listener {
    public final ErrorListener listener;

    @Override
    public final void onResponse(Object object) {
        Exception exception = (Exception)object;
        if (this.listener != null) {
            this.listener.onError(exception);
        }
    }

    public AccountServiceNetwork$6(PinVerificationActivity errorListener) {
        this.listener = errorListener;
    }
}
