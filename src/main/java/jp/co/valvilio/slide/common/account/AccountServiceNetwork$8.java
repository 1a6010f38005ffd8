/*
 * Adapts a Volley success callback to the PinCallback used by requestPin(). Its onResponse() casts
 * the delivered object to a verify result and forwards it, dropping it when no callback was given.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.Response;

import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyResult;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.onboarding.PinCallback;

class AccountServiceNetwork$8
implements Response.Listener {
    public final ResponseListener listener;

    @Override
    public final void onResponse(Object object) {
        SlideUserAccountVerifyResult slideUserAccountVerifyResult = (SlideUserAccountVerifyResult)object;
        if (this.listener != null) {
            this.listener.onResponse(slideUserAccountVerifyResult);
        }
    }

    public AccountServiceNetwork$8(PinCallback responseListener) {
        this.listener = responseListener;
    }
}
