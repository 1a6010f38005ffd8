/*
 * Adapts a Volley success callback to the ResponseListener used for PIN verification. Its
 * onResponse() casts the delivered object to a PIN-check result and forwards it.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.Response;

import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyPinCheckResult;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity$onClickListeners$1$verifyOnClick$1$2;

class AccountServiceNetwork$5
implements Response.Listener {
    public final ResponseListener listener;

    @Override
    public final void onResponse(Object object) {
        SlideUserAccountVerifyPinCheckResult slideUserAccountVerifyPinCheckResult = (SlideUserAccountVerifyPinCheckResult)object;
        // A null listener, as when verifyPin() is given null, means the response is silently
        // dropped.
        if (this.listener != null) {
            this.listener.onResponse(slideUserAccountVerifyPinCheckResult);
        }
    }

    public AccountServiceNetwork$5(PinVerificationActivity$onClickListeners$1$verifyOnClick$1$2 responseListener) {
        this.listener = responseListener;
    }
}
