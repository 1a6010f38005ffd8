/*
 * Forwards an exception delivered through a Volley listener to the ErrorListener given to
 * requestPin(). It casts the object to Exception and ignores it when the listener is null.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.Response;

import jp.co.valvilio.slide.common.async.ErrorListener;

class AccountServiceNetwork$9
implements Response.Listener {
    public final ErrorListener listener;

    @Override
    public final void onResponse(Object object) {
        Exception exception = (Exception)object;
        if (this.listener != null) {
            this.listener.onError(exception);
        }
    }

    public AccountServiceNetwork$9(ErrorListener errorListener) {
        this.listener = errorListener;
    }
}
